package com.sky.skyplus.presentation.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.MobileDetailFragment;
import com.sky.skyplus.presentation.ui.fragment.MobileSerieDetailFragment;

import java.io.Serializable;

import unnamed.ToolbarHandler;

/**
 * Detail screen of one element, started with it under EXTRA_ELEMENT (an Asset, Content, OleAsset,
 * VixAsset or PrimeAsset, or an asset id as a String) and, to resume, a position in milliseconds
 * under EXTRA_ELEMENT_TIME_XDR. It hosts MobileSerieDetailFragment for series and seasons and
 * MobileDetailFragment for everything else.
 */
public class AssetDetailActivity extends BaseActivity {

    public static final String EXTRA_ELEMENT = "EXTRA_ELEMENT";
    public static final String EXTRA_ELEMENT_TIME_XDR = "EXTRA_ELEMENT_TIME_XDR";

    /**
     * Position to resume the shown element from, or -1 to play it from the start. The detail
     * fragment's play button reads it.
     */
    public static double playbackPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_detail;
    }

    @Override
    public void initViews() {
        navigationHandler = new ToolbarHandler();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setToolbar(toolbar);
            setHomeButtonEnabled(true);
            setActivityTitle("");
        }
        playbackPosition = getIntent().getDoubleExtra(EXTRA_ELEMENT_TIME_XDR, -1);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Serializable element = getIntent().getSerializableExtra(EXTRA_ELEMENT);
            Fragment fragment = isSeries(element)
                    ? MobileSerieDetailFragment.newInstance(element)
                    : MobileDetailFragment.newInstance(element);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    public static boolean isSeries(Object element) {
        String type = null;
        if (element instanceof Asset) {
            type = ((Asset) element).getType();
        } else if (element instanceof Content) {
            type = ((Content) element).getContentType();
        } else if (element instanceof OleAsset) {
            type = ((OleAsset) element).getAssetType();
        }
        return type != null && (type.equalsIgnoreCase("Series") || type.equalsIgnoreCase("Serie")
                || type.equalsIgnoreCase("Season") || type.equalsIgnoreCase("at_show")
                || type.equalsIgnoreCase("at_season"));
    }
}
