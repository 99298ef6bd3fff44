package com.sky.skyplus.presentation.ui.activity;

import android.os.Bundle;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * All three BaseActivity overrides are native and can only be called after the static block below
 * has run on class load.
 */
public class ChangePasswordActivity extends BaseActivity {
    // Runtime initialization for this class's native methods
    static {
        a.c.onInitialize(ChangePasswordActivity.class);
    }

    @Override
    public native int W3();

    @Override
    public native void Z3();

    @Override
    public native void a4(Bundle savedInstanceState);
}
