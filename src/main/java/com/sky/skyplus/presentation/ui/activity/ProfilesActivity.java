/*
 * Login-gated screen that fills its fragment container with a ProfilesFragment built from two
 * intent extras.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.ProfilesFragment;

/**
 * Hosts the profile list. Its only state of its own is the toolbar set by
 * ProfilesActivity_ViewBinding.
 */
public class ProfilesActivity extends BaseActivity {
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ProfilesActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profiles;
    }

    @Override
    public void initViews() {
        setToolbar(mToolbar);
        // No savedInstanceState check guards this, so each call puts in a fresh fragment. A
        // missing BUNDLE_SHOW_ADD reads as false and a missing EXTRA_ELEMENT as null. commitNow
        // attaches the fragment before initViews returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ProfilesFragment.newInstance(
                        getIntent().getBooleanExtra("BUNDLE_SHOW_ADD", false),
                        getIntent().getSerializableExtra("EXTRA_ELEMENT")))
                .commitNow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    /**
     * Only delegates, so back behaves exactly as in BaseActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
