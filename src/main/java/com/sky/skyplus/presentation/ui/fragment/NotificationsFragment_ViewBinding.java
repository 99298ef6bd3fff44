/*
 * Binds the notifications fragment's list, panel title, empty and progress views from the inflated
 * layout, throwing if any id is missing, and sets them back to null in unbind. The fragment's null
 * checks on the empty, progress and list views depend on this clearing to tell that the views are
 * gone. A second unbind throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class NotificationsFragment_ViewBinding implements Unbinder {
  public NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.notificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycler, "field 'notificationRecyclerView'", RecyclerView.class);
    target.panelTitleView = Utils.findRequiredView(source, R.id.notifications_panel_title, "field 'panelTitleView'");
    target.emptyView = Utils.findRequiredView(source, R.id.notifications_emptyview, "field 'emptyView'");
    target.progressView = Utils.findRequiredView(source, R.id.notifications_progress, "field 'progressView'");
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationRecyclerView = null;
    target.panelTitleView = null;
    target.emptyView = null;
    target.progressView = null;
  }
}
