package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.menu.SearchMobileFragment;

/**
 * Search screen with a toolbar and an options menu: it shows the results of the query it is
 * started with (extra "BUNDLE_SEARCH"), handed to its fragment as a search result; the menu's
 * search opens the search dialog again.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(SearchActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        setToolbar(mToolbar);
        setHomeButtonEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SearchMobileFragment()).commitNow();
        Bundle search = new Bundle();
        search.putString("BUNDLE_SEARCH_TEXT", getIntent().getStringExtra("BUNDLE_SEARCH"));
        getSupportFragmentManager().setFragmentResult("REQUEST_KEY_SEARCH", search);
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_search) {
            showSearchDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
