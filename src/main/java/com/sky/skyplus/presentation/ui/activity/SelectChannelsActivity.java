package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

public class SelectChannelsActivity extends BaseActivity {

    /**
     * SelectChannelsActivity_ViewBinding's constructor assigns this; it is null before that runs.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    // Runtime initialization for this class's native methods
    static {
        Keys.onInitialize(SelectChannelsActivity.class);
    }

    @Override public native int getLayoutId();

    @Override public native void initViews();

    @Override public native void initData(Bundle savedInstanceState);
}
