package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.SelectFavoriteChannelsFragment;

import unnamed.ToolbarHandler;

/**
 * Hosts the choice of favourite channels.
 */
public class SelectChannelsActivity extends BaseActivity {

    /**
     * SelectChannelsActivity_ViewBinding's constructor assigns this; it is null before that runs.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    // Runtime initialization for this class's native methods
    static {
        Keys.onInitialize(SelectChannelsActivity.class);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_select_channels;
    }

    @Override public void initViews() {
        setToolbar(mToolbar);
        // The activity's title, which the action bar shows after onPostCreate (the toolbar's own
        // title would be replaced by the app's label there).
        setTitle(R.string.select_channels_title);
        navigationHandler = new ToolbarHandler();
        setHomeButtonEnabled(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new SelectFavoriteChannelsFragment())
                .commitNow();
    }

    @Override public void initData(Bundle savedInstanceState) {
    }

    @Override public boolean requiresGigyaLogin() {
        return true;
    }
}
