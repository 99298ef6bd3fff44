/*
 * Opens an account web page. It reads an int page type that callers put under EXTRA_TYPE in the
 * launch intent, then shows WebViewAccountFragment for that type under a toolbar with a home
 * button. It returns true from requiresGigyaLogin.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.WebViewAccountFragment;

public class WebViewAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(WebViewAccountActivity.class);
    }

    /**
     * The page type that WebViewAccountFragment shows (its BUNDLE_TYPE_SKY).
     */
    public static final String EXTRA_TYPE = "BUNDLE_TYPE_SKY";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_account;
    }

    @Override
    public void initViews() {
        setToolbar(mToolbar);
        setHomeButtonEnabled(true);
        // A missing EXTRA_TYPE extra yields 0, which is passed to newInstance as the type.
        // commitNow adds the fragment before initViews returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, WebViewAccountFragment.newInstance(getIntent().getIntExtra(EXTRA_TYPE, 0)))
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
