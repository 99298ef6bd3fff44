package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Every lifecycle hook here is native, so the static block must register them before the class is
 * first used.
 */
public class SelectAvatarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SelectAvatarActivity.class);
    }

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
