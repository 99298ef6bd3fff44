/*
 * Account screen. The toolbar gets a home button and a ToolbarHandler, and MyAccountFragment is
 * placed in the fragment container synchronously.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import unnamed.ToolbarHandler;
import com.sky.skyplus.presentation.ui.fragment.MyAccountFragment;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Activity with one toolbar bound from R.id.toolbar. It hosts MyAccountFragment.
 */
public class MyAccountActivity extends BaseActivity
{
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    static
    {
        Keys.onInitialize(MyAccountActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initViews() {
        setToolbar(mToolbar);
        // Set before the home button is enabled, as in the password screen.
        navigationHandler = new ToolbarHandler();
        setHomeButtonEnabled(true);
        // commitNow() means the fragment is attached by the time initViews() returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MyAccountFragment.newInstance())
                .commitNow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        // Marked as needing a Gigya login, unlike the password screen.
        return true;
    }
}
