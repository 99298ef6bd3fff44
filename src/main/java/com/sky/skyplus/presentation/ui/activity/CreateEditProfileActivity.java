package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Activity to create and edit a profile.
 */
public class CreateEditProfileActivity extends BaseActivity {

    /**
     * Filled by CreateEditProfileActivity_ViewBinding, not by this class.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    static {
        Keys.onInitialize(CreateEditProfileActivity.class);
    }

    /**
     * All BaseActivity overrides here have native bodies.
     */
    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initData(Bundle savedInstanceState);

    @Override
    public native boolean requiresGigyaLogin();

    @Override
    public native void onBackPressed();
}
