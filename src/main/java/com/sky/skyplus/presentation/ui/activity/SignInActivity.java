package com.sky.skyplus.presentation.ui.activity;

import a.s;

import android.os.Bundle;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * No fields to bind, so this screen has no view binding; its hooks are all native.
 */
public class SignInActivity extends BaseActivity{

    // initialise the native methods of this class
    static {
        s.onInitialize(SignInActivity.class);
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
