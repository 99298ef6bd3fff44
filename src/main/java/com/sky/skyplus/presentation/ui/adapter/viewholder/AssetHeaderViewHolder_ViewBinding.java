/*
 * Looks up the header TextView in the row view for AssetHeaderViewHolder and releases it on
 * unbind.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AssetHeaderViewHolder_ViewBinding implements Unbinder {
  public AssetHeaderViewHolder target;

  public AssetHeaderViewHolder_ViewBinding(AssetHeaderViewHolder target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetHeaderViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
