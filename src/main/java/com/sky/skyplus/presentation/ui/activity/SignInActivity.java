package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.SignInCredentialsFragment;

import java.io.Serializable;

/**
 * No fields to bind, so this screen has no view binding. It hosts the sign-in form.
 */
public class SignInActivity extends BaseActivity{

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SignInActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initViews() {
        // The asset a link opened the app with is shown once the user is in.
        Serializable asset = getIntent().getSerializableExtra("EXTRA_ELEMENT");
        SignInCredentialsFragment.selectedAsset = asset instanceof Asset ? (Asset) asset : null;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new SignInCredentialsFragment())
                .commitNow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return false;
    }
}
