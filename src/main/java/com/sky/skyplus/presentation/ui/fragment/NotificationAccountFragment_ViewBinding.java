/*
 * Binds NotificationAccountFragment's options panel, time label, radio group, three radio buttons
 * and reminder list from source. It also routes debounced clicks on the notification row to
 * onClickNotification, which toggles the options panel. unbind reverses this once, nulling the
 * fields and removing the listener, and a repeated call throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationAccountFragment_ViewBinding implements Unbinder {
  public NotificationAccountFragment target;

  /**
   * Holds the clickable row, which has no field in the fragment, so that unbind can remove its
   * listener.
   */
  public View notificationView;

  public NotificationAccountFragment_ViewBinding(final NotificationAccountFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLinearOptionsNotification = Utils.findRequiredViewAsType(source, R.id.linear_options_notification, "field 'mLinearOptionsNotification'", LinearLayout.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTextViewTime'", TextView.class);
    target.mRadioGroupTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'mRadioGroupTime'", RadioGroup.class);
    target.mRadioButtonTime5 = Utils.findRequiredViewAsType(source, R.id.rb_time5, "field 'mRadioButtonTime5'", RadioButton.class);
    target.mRadioButtonTime10 = Utils.findRequiredViewAsType(source, R.id.rb_time10, "field 'mRadioButtonTime10'", RadioButton.class);
    target.mRadioButtonTime15 = Utils.findRequiredViewAsType(source, R.id.rb_time15, "field 'mRadioButtonTime15'", RadioButton.class);
    // The list must be a GridRecyclerView, so the lookup fails if the layout holds a different
    // view type for this id.
    target.mRecyclerNotification = Utils.findRequiredViewAsType(source, R.id.recycler_notification, "field 'mRecyclerNotification'", GridRecyclerView.class);
    // The message names only the method because this view is used only for its click.
    view = Utils.findRequiredView(source, R.id.linear_notification, "method 'onClickNotification'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotification();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call stops at the guard above.
    this.target = null;

    target.mLinearOptionsNotification = null;
    target.mTextViewTime = null;
    target.mRadioGroupTime = null;
    target.mRadioButtonTime5 = null;
    target.mRadioButtonTime10 = null;
    target.mRadioButtonTime15 = null;
    target.mRecyclerNotification = null;

    // Removing the listener drops the reference to the fragment that the anonymous listener
    // captured.
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
