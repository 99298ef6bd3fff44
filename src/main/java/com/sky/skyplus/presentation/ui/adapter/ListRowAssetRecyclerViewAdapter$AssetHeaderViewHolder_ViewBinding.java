/*
 * Finds the header TextView in the source view and stores it in an AssetHeaderViewHolder, and
 * unbind drops the reference. A missing or wrongly typed view makes the lookup fail, with the
 * field name in its message.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class ListRowAssetRecyclerViewAdapter$AssetHeaderViewHolder_ViewBinding implements Unbinder {
  private ListRowAssetRecyclerViewAdapter.AssetHeaderViewHolder target;

  public ListRowAssetRecyclerViewAdapter$AssetHeaderViewHolder_ViewBinding(
      ListRowAssetRecyclerViewAdapter.AssetHeaderViewHolder target, View source) {
    this.target = target;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ListRowAssetRecyclerViewAdapter.AssetHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat call hits the check above.
    this.target = null;
    target.tvHeader = null;
  }
}
