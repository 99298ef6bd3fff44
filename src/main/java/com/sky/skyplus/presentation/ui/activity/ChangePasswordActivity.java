/*
 * Supplies BaseActivity with its layout, fills the fragment container with the fragment from
 * ChangePasswordFragment.newInstance(), loads no data of its own, and answers true to
 * requiresGigyaLogin.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import com.sky.skyplus.presentation.ui.fragment.ChangePasswordFragment;
import com.sky.skyplus.R;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Hosts ChangePasswordFragment.
 */
public class ChangePasswordActivity extends BaseActivity {
    // Runtime initialization for this class's native methods
    static {
        Keys.onInitialize(ChangePasswordActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initViews() {
        // commitNow runs the replace at once, so the fragment is attached before initViews
        // returns; replace also removes any fragment already in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ChangePasswordFragment.newInstance())
                .commitNow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }
}
