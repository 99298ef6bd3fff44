/*
 * Fills an AssetRowViewHolder's title text and horizontal list from the source view, and unbind
 * nulls both along with its own target reference. The list is found under the assets list id, the
 * same one onCreateViewHolder gives a horizontal LinearLayoutManager before this binding runs.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class ListRowAssetRecyclerViewAdapter$AssetRowViewHolder_ViewBinding implements Unbinder {
  private ListRowAssetRecyclerViewAdapter.AssetRowViewHolder target;

  public ListRowAssetRecyclerViewAdapter$AssetRowViewHolder_ViewBinding(
      ListRowAssetRecyclerViewAdapter.AssetRowViewHolder target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.assets_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListRowAssetRecyclerViewAdapter.AssetRowViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
