package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.SelectFavoritesTeamFragment;

import unnamed.ToolbarHandler;

/**
 * Hosts the favourite-teams list that the Sports screen opens; back returns to Sports, which
 * reloads the chosen teams.
 */
public class SelectFavoriteTeamsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SelectFavoriteTeamsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_favorite_teams;
    }

    @Override
    public void initViews() {
        setToolbar(mToolbar);
        navigationHandler = new ToolbarHandler();
        setHomeButtonEnabled(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new SelectFavoritesTeamFragment())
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
