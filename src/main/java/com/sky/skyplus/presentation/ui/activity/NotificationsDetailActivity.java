package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

import unnamed.NotificationDetail;

public class NotificationsDetailActivity extends BaseActivity {

    /**
     * Public and never set in this class, so its value depends on whoever assigns it.
     */
    public NotificationDetail detailState;

    /**
     * NotificationsDetailActivity_ViewBinding's constructor assigns this; it stays null until that
     * runs.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    // Runtime initialization for this class's native methods
    static {
        Keys.onInitialize(NotificationsDetailActivity.class);
    }

    @Override public native int getLayoutId();

    @Override public native void initViews();

    @Override public native void initData(Bundle savedInstanceState);

    /**
     * Final and not an override, so subclasses cannot replace it.
     */
    public final native void h4();

    @Override public native boolean onOptionsItemSelected(MenuItem item);
}
