package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.MobileSeeAllFragment;

/**
 * The full list of a row: its title on the toolbar and its items in a grid (MobileSeeAllFragment).
 */
public class MobileSeeAllActivity extends BaseActivity
{
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    static
    {
        Keys.onInitialize(MobileSeeAllActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_see_all;
    }

    /**
     * The row's title on the toolbar and its items (stored under SEEALL_VALUES by the row's "Ver
     * más") in the grid, landscape or portrait as the row shows them.
     */
    @Override
    public void initViews() {
        setToolbar(mToolbar);
        setHomeButtonEnabled(true);
        setTitle(getIntent().getStringExtra("EXTRA_COLLECTION_TITLE"));
        Boolean landscape = getIntent().hasExtra("EXTRA_ISLANDSCAPE_COLLECTION") ? getIntent().getBooleanExtra("EXTRA_ISLANDSCAPE_COLLECTION", false) : null;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MobileSeeAllFragment.newInstance(null, landscape))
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
