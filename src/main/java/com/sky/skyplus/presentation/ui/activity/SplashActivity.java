package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.SplashFragment;

import java.io.Serializable;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Starts false on every new instance, so a recreated splash screen starts again as not having
     * navigated.
     */
    public boolean hasNavigated = false;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SplashActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The launch intent is handed on once per instance.
        if (!hasNavigated) {
            hasNavigated = true;
            showSplash(getIntent());
        }
    }

    /**
     * Shows the splash for the launch intent: with the asset it carries, with an asset given as
     * JSON in the link's "asset" parameter, or plain.
     */
    public final void showSplash(Intent intent) {
        SplashFragment fragment = null;
        Serializable asset = intent.getSerializableExtra("EXTRA_ELEMENT");
        Uri data = intent.getData();
        if (asset != null) {
            fragment = SplashFragment.newInstanceWithAsset(asset);
        } else if (data != null && data.isHierarchical() && data.getQueryParameter("asset") != null) {
            try {
                fragment = SplashFragment.newInstanceFromJson(new JSONObject(data.getQueryParameter("asset")));
            } catch (Exception e) {
                fragment = null;
            }
        }
        if (fragment == null) {
            fragment = SplashFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitNow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return false;
    }

}
