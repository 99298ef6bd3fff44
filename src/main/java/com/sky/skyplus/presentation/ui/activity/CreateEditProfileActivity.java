package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserProfile;

import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.CreateEditProfileFragment;

import unnamed.ToolbarHandler;

import java.io.Serializable;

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
     * Hosts the profile form for the profile in EXTRA_PROFILE, or for a new one.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_edit_profile;
    }

    @Override
    public void initViews() {
        setToolbar(mToolbar);
        navigationHandler = new ToolbarHandler();
        setHomeButtonEnabled(true);
        Serializable profile = getIntent().getSerializableExtra("EXTRA_PROFILE");
        // A form the system restored (after a rotation) is kept, with the dialogs it opened.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, CreateEditProfileFragment.newInstance(
                        profile instanceof UserProfile ? (UserProfile) profile : null,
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
