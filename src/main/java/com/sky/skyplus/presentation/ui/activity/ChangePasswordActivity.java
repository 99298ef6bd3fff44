package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * All three BaseActivity overrides are native and can only be called after the static block below
 * has run on class load.
 */
public class ChangePasswordActivity extends BaseActivity {
    // Runtime initialization for this class's native methods
    static {
        Keys.onInitialize(ChangePasswordActivity.class);
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initData(Bundle savedInstanceState);
}
