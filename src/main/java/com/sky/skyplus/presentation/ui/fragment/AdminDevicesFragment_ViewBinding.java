/*
 * ButterKnife binding for AdminDevicesFragment. It assigns the device list view and the empty-text
 * view from the layout, throwing IllegalStateException if either id is missing or has a different
 * type. unbind nulls both fields and throws if it is called a second time.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AdminDevicesFragment_ViewBinding implements Unbinder {
  public AdminDevicesFragment target;

  public AdminDevicesFragment_ViewBinding(AdminDevicesFragment target, View source) {
    this.target = target;

    target.mRecyclerUserDevices = Utils.findRequiredViewAsType(source, R.id.recyclerview_user_devices, "field 'mRecyclerUserDevices'", RecyclerView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_devices, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AdminDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerUserDevices = null;
    target.mEmptyText = null;
  }
}
