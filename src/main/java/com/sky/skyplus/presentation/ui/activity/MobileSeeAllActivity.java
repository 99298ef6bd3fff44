package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Activity with one toolbar bound from R.id.toolbar. Every overridden hook is native.
 */
public class MobileSeeAllActivity extends BaseActivity
{
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    static
    {
        Keys.onInitialize(MobileSeeAllActivity.class);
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
