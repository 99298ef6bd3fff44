/*
 * Binds a FavoriteTeamsViewHolder's title and teams list from the source view, and unbind clears
 * both and the stored target. The title uses the same id as the asset row binding. The list uses
 * the teams list id, which onCreateViewHolder gives a horizontal layout manager. Each lookup fails
 * when its view is absent or of another type.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class ListRowAssetRecyclerViewAdapter$FavoriteTeamsViewHolder_ViewBinding implements Unbinder {
  private ListRowAssetRecyclerViewAdapter.FavoriteTeamsViewHolder target;

  public ListRowAssetRecyclerViewAdapter$FavoriteTeamsViewHolder_ViewBinding(
      ListRowAssetRecyclerViewAdapter.FavoriteTeamsViewHolder target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.teams_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListRowAssetRecyclerViewAdapter.FavoriteTeamsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
