package com.sky.skyplus.presentation.ui.activity;

import a.s;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

public class SelectFavoriteTeamsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    // initialise the native methods of this class
    static {
        s.onInitialize(SelectFavoriteTeamsActivity.class);
    }

    @Override
    public native int N3();

    @Override
    public native void Q3();

    @Override
    public native void R3(Bundle savedInstanceState);

    @Override
    public native boolean X3();
}
