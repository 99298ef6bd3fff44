/*
 * Connects the notification detail fragment to its layout by looking up the image, title and
 * description views by id, throwing if one is missing or of the wrong type. unbind nulls those
 * fields again. There are no click handlers, so unbind only clears fields, and a second unbind
 * throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class NotificationDetailFragment_ViewBinding implements Unbinder {
  public NotificationDetailFragment target;

  public NotificationDetailFragment_ViewBinding(NotificationDetailFragment target, View source) {
    this.target = target;

    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.notification_img, "field 'notificationImage'", ImageView.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_notification, "field 'notificationTitle'", TextView.class);
    target.notificationDescription = Utils.findRequiredViewAsType(source, R.id.tv_descripcion_notification, "field 'notificationDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationImage = null;
    target.notificationTitle = null;
    target.notificationDescription = null;
  }
}
