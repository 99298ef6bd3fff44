/*
 * Lists notifications in a vertical RecyclerView fed from the shared NotificationStore. initViews
 * registers the fragment as a store listener and switches the store to active with auto-refresh.
 * onResume first shows the store's cached list and then asks the presenter to load again. Both
 * presenter results and store updates end in showNotifications, which rebuilds the adapter and
 * toggles the progress and empty views. A click goes to the registered listener if one is still
 * alive, and otherwise opens the detail activity.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.notifications.Notification;
import com.sky.skyplus.presentation.ui.activity.NotificationsDetailActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseMvpFragment;
import unnamed.NotificationClickListener;
import unnamed.NotificationPresenter;
import unnamed.NotificationPresenter.NotificationsView;
import unnamed.NotificationStore;
import unnamed.NotificationStore.NotificationStoreListener;
import unnamed.NotificationsAdapter;

public class NotificationsFragment extends BaseMvpFragment<NotificationsView, NotificationPresenter>
        implements NotificationsView, NotificationStoreListener {

  /**
   * Held weakly so this fragment does not keep the listener alive; when it is null or cleared,
   * clicks open NotificationsDetailActivity instead.
   */
  public WeakReference<NotificationClickListener> listenerRef = null;
  public NotificationsAdapter adapter;

  @BindView(R.id.notification_recycler)
  RecyclerView notificationRecyclerView;
  @BindView(R.id.notifications_panel_title)
  View panelTitleView;
  @BindView(R.id.notifications_emptyview)
  View emptyView;
  @BindView(R.id.notifications_progress)
  View progressView;

  @Override
  public NotificationPresenter createPresenter() {
    return new NotificationPresenter();
  }

  @Override
  public void onNotificationClick(Notification notification) {
    if (this.listenerRef != null && this.listenerRef.get() != null) {
      ((NotificationClickListener) this.listenerRef.get()).onNotificationClick(notification);
    } else {
      Intent intent = new Intent(getActivity(), NotificationsDetailActivity.class);
      // The notification travels as a Serializable extra under EXTRA_ELEMENT.
      intent.putExtra("EXTRA_ELEMENT", notification);
      this.startActivity(intent);
    }
  }

  public final void requestNotifications() {
    this.presenter.loadNotifications(true);
  }

  public final void setEmptyVisible(boolean visible) {
    // These views are null after unbind, so a late store or presenter callback does nothing
    // instead of crashing.
    if (this.emptyView == null) {
      return;
    }
    this.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onLoadingState(boolean loading) {

  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // Tablets hide the panel title.
    if (AppUtils.isTablet()) {
      this.panelTitleView.setVisibility(View.GONE);
    } else {
      this.panelTitleView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.notification_fragment;
  }

  public void setProgressVisible(boolean visible) {
    if (this.progressView == null) {
      return;
    }
    this.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void initViews() {
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    notificationRecyclerView.setLayoutManager(mLayoutManager);
    notificationRecyclerView.setHasFixedSize(true);
    // The listener registration and the active flag are set each time the views are initialised;
    // onDestroy switches the store back to inactive.
    NotificationStore.getInstance().addListener(this);
    NotificationStore.getInstance().setAutoRefresh(true);
    NotificationStore.getInstance().setActive(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    NotificationStore.getInstance().setActive(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    List<Notification> notifications = NotificationStore.getInstance().getNotifications();
    this.showNotifications(notifications);
    // Progress shows only when there is no cached list, so cached items stay visible without a
    // spinner while the fresh request runs. Example: two cached items are shown with both the
    // empty and progress views hidden.
    this.setEmptyVisible(false);
    if (notifications != null && !notifications.isEmpty()) {
      this.setProgressVisible(false);
    } else {
      this.setProgressVisible(true);
    }

    this.requestNotifications();
  }

  @Override
  public void onNotificationsUpdated(List<Notification> notifications, int unreadCount) {
    this.showNotifications(notifications);
  }

  @Override
  public void showNotifications(List<Notification> notifications) {
    // A copy, so later changes to the caller's or the store's list do not alter what the adapter
    // holds; null is treated as an empty list.
    List<Notification> auxNotifications =
            notifications == null ? new ArrayList() : new ArrayList(notifications);
    this.setProgressVisible(false);
    if (auxNotifications.isEmpty()) {
      this.setEmptyVisible(true);
      if (this.notificationRecyclerView != null) {
        // An empty adapter is still set, replacing any earlier list.
        this.adapter = new NotificationsAdapter(auxNotifications, this);
        this.notificationRecyclerView.setAdapter(this.adapter);
      }
    } else {
      this.setEmptyVisible(false);
      if (this.notificationRecyclerView != null) {
        this.adapter = new NotificationsAdapter(auxNotifications, this);
        this.notificationRecyclerView.setAdapter(this.adapter);
        this.adapter.refresh();
      }

      // On tablets, focus moves to the list so it can be navigated directly.
      if (AppUtils.isTablet() && !auxNotifications.isEmpty()) {
        if (this.notificationRecyclerView != null) {
          this.notificationRecyclerView.requestFocus();
        }
      }
    }
  }
}
