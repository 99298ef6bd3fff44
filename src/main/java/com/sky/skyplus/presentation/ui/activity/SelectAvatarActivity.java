/*
 * Shows the avatar picker: a BaseActivity that supplies its layout, sets the toolbar with a
 * ToolbarHandler and home button, places SelectAvatarFragment in the fragment container, and
 * returns true from requiresGigyaLogin. BaseActivity calls these hooks, and mToolbar is filled by
 * SelectAvatarActivity_ViewBinding.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.SelectAvatarFragment;

import unnamed.ToolbarHandler;

/**
 * Hosts the avatar list; the chosen avatar goes back to the caller as the result.
 */
public class SelectAvatarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SelectAvatarActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_avatar;
    }

    @Override
    public void initViews() {
        setToolbar(mToolbar);
        navigationHandler = new ToolbarHandler();
        setHomeButtonEnabled(true);
        // commitNow attaches the fragment synchronously, so it exists once initViews returns;
        // replace drops any fragment already in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new SelectAvatarFragment())
                .commitNow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
