/*
 * Connects an AssetCarouselViewHolder to its layout: the constructor finds the pager and dots
 * indicator in the source view and stores them in the holder's fields, and unbind clears them
 * again. findRequiredViewAsType fails when a view is missing or has the wrong type, and names the
 * field in its message.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import butterknife.internal.Utils;

public class ListRowAssetRecyclerViewAdapter$AssetCarouselViewHolder_ViewBinding implements Unbinder {
  private ListRowAssetRecyclerViewAdapter.AssetCarouselViewHolder target;

  public ListRowAssetRecyclerViewAdapter$AssetCarouselViewHolder_ViewBinding(
      ListRowAssetRecyclerViewAdapter.AssetCarouselViewHolder target, View source) {
    this.target = target;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'mIndicator'", DotsIndicator.class);
  }

  @Override
  public void unbind() {
    ListRowAssetRecyclerViewAdapter.AssetCarouselViewHolder target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewPager = null;
    target.mIndicator = null;
  }
}
