package com.sky.skyplus.presentation.ui.activity;

import a.s;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Every lifecycle hook here is native, so the static block must register them before the class is
 * first used.
 */
public class SelectAvatarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    // initialise the native methods of this class
    static {
        s.onInitialize(SelectAvatarActivity.class);
    }

    @Override
    public native int N3();

    @Override
    public native void Q3();

    @Override
    public native void R3(Bundle savedInstanceState);

    @Override
    public native boolean X3();

    @Override
    public native void onBackPressed();
}
