package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * No fields to bind, so this screen has no view binding; its hooks are all native.
 */
public class SignInActivity extends BaseActivity{

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SignInActivity.class);
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initData(Bundle savedInstanceState);

    @Override
    public native boolean requiresGigyaLogin();
}
