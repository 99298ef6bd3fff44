package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.notifications.Notification;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.NotificationDetailFragment;

public class NotificationsDetailActivity extends BaseActivity {

    /**
     * The detail of the notification the activity was started for (EXTRA_ELEMENT).
     */
    public NotificationDetailFragment detailFragment;

    /**
     * NotificationsDetailActivity_ViewBinding's constructor assigns this; it stays null until that
     * runs.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    // Runtime initialization for this class's native methods
    static {
        Keys.onInitialize(NotificationsDetailActivity.class);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_notifications_detail;
    }

    @Override public void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.notifications_title);
    }

    @Override public void initData(Bundle savedInstanceState) {
        showNotification();
    }

    @Override public boolean requiresGigyaLogin() {
        return true;
    }

    /**
     * Shows the detail of the notification in the intent. Final and not an override, so subclasses
     * cannot replace it.
     */
    public final void showNotification() {
        detailFragment = NotificationDetailFragment.newInstance((Notification) getIntent().getSerializableExtra("EXTRA_ELEMENT"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detailFragment).commit();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
