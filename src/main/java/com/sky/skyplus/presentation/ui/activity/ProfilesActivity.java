package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Activity whose overrides are all native. Its only Java-side state is the toolbar set by
 * ProfilesActivity_ViewBinding.
 */
public class ProfilesActivity extends BaseActivity {
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ProfilesActivity.class);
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
