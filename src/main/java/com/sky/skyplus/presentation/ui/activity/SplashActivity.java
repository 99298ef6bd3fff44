package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.Intent;
import android.os.Bundle;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Starts false on every new instance, so a recreated splash screen starts again as not having
     * navigated.
     */
    public boolean hasNavigated = false;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SplashActivity.class);
    }

    @Override
    public native void onStart();

    public final native void b4(Intent intent);

    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initData(Bundle savedInstanceState);

    @Override
    public native boolean requiresGigyaLogin();

}
