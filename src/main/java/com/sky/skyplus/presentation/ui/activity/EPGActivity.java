package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Screen with a bound close button and close layout. Every overridden hook is native.
 */
public class EPGActivity extends BaseActivity
{
    @BindView(R.id.epg_close_button)
    public ImageButton mEpgCloseButton;

    @BindView(R.id.epg_close_relative_layout)
    public RelativeLayout mEpgCloseRelativeLayout;

    static
    {
        Keys.onInitialize(EPGActivity.class);
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initData(Bundle savedInstanceState);

    @Override
    public native boolean requiresGigyaLogin();

    /**
     * Replaces the inherited back handling. Its body is native.
     */
    @Override
    public native void onBackPressed();
}
