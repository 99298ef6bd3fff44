package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Search screen with a toolbar and an options menu. Every override, including menu creation and
 * item handling, is native.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(SearchActivity.class);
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
    public native boolean onCreateOptionsMenu(Menu menu);

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);
}
