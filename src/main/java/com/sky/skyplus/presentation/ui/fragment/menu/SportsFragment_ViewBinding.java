/*
 * Connects SportsFragment's six view fields to the views with matching ids under the given root,
 * and unbind nulls them again. findRequiredViewAsType throws, naming the field, when a view is
 * missing or of another type, so the layout must hold all six. After unbind this object holds no
 * reference to the fragment.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SportsFragment_ViewBinding implements Unbinder {
  public SportsFragment target;

  public SportsFragment_ViewBinding(SportsFragment target, View source) {
    this.target = target;

    target.rowsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rows_recycler_view, "field 'rowsRecyclerView'", RecyclerView.class);
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'headerImageView'", ImageView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_empty_state, "field 'tvEmptyState'", TextView.class);
    target.svBackgroundPoster = Utils.findRequiredViewAsType(source, R.id.sv_background_poster, "field 'svBackgroundPoster'", ScrollView.class);
    target.assetPosterContainer = Utils.findRequiredViewAsType(source, R.id.container_carousel_poster, "field 'assetPosterContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SportsFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowsRecyclerView = null;
    target.headerImageView = null;
    target.mSwipeRefresh = null;
    target.tvEmptyState = null;
    target.svBackgroundPoster = null;
    target.assetPosterContainer = null;
  }
}
