package com.sky.skyplus.presentation.ui.activity;

import runtime.ClassLoader;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Activity to create and edit a profile.
 */
public class CreateEditProfileActivity extends BaseActivity {

    /**
     * Filled by CreateEditProfileActivity_ViewBinding, not by this class.
     */
    @BindView
    public Toolbar mToolbar;

    static {
        ClassLoader.onInitialize(CreateEditProfileActivity.class);
    }

    /**
     * All BaseActivity overrides here have native bodies.
     */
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
