package com.sky.skyplus.presentation.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

public class SelectChannelsActivity extends BaseActivity {

    /**
     * SelectChannelsActivity_ViewBinding's constructor assigns this; it is null before that runs.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    // Runtime initialization for this class's native methods
    static {
        a.c.onInitialize(SelectChannelsActivity.class);
    }

    @Override public native int W3();

    @Override public native void Z3();

    @Override public native void a4(Bundle savedInstanceState);
}
