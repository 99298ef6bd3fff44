/*
 * Full-screen activity that shows EPGFragment in R.id.fragment_container and closes when its close
 * button or Back is pressed. Its two views are bound by EPGActivity_ViewBinding.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.EPGFragment;

/**
 * The programme guide on its own screen (EPGFragment), with a close button over it.
 */
public class EPGActivity extends BaseActivity
{
    @BindView(R.id.epg_close_button)
    public ImageButton mEpgCloseButton;

    @BindView(R.id.epg_close_relative_layout)
    public RelativeLayout mEpgCloseRelativeLayout;

    static
    {
        Keys.onInitialize(EPGActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_epg;
    }

    @Override
    public void initViews() {
        // The listener calls onBackPressed(), so the close button and Back both end in finish().
        mEpgCloseButton.setOnClickListener(new EpgCloseClickListener(this));
        // commitNow() attaches the fragment synchronously, so the guide exists as soon as
        // initViews() returns; replace() drops any fragment already in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, EPGFragment.newInstance())
                .commitNow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    /**
     * Back closes the guide, as its close button does.
     */
    @Override
    public void onBackPressed() {
        // Overrides the default so Back never pops fragments first; the screen is finished
        // directly.
        finish();
    }
}
