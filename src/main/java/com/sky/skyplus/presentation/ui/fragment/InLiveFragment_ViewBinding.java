/*
 * Binds InLiveFragment's eight @BindView fields to views found by id in the inflated layout, and
 * unbind sets them back to null so the fragment keeps no views afterwards.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

public class InLiveFragment_ViewBinding implements Unbinder {
  public InLiveFragment target;

  public InLiveFragment_ViewBinding(InLiveFragment target, View source) {
    this.target = target;

    target.mImagenAsset = Utils.findRequiredViewAsType(source, R.id.imagen_asset, "field 'mImagenAsset'", ImageView.class);
    // view_bg and view_bg_2 use the untyped lookup because their fields are plain View, so there
    // is no class check.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mViewBg2 = Utils.findRequiredView(source, R.id.view_bg_2, "field 'mViewBg2'");
    target.mRelativeContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRelativeContainer'", RelativeLayout.class);
    target.mScrollViewType = Utils.findRequiredViewAsType(source, R.id.sv_type, "field 'mScrollViewType'", HorizontalScrollView.class);
    target.mLinearLayoutType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLinearLayoutType'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_inlive, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerInLive = Utils.findRequiredViewAsType(source, R.id.recycler_inlive, "field 'mRecyclerInLive'", GridRecyclerView.class);
  }

  @Override
  public void unbind() {
    InLiveFragment target = this.target;
    // A null target means the binding was already released, so calling unbind a second time
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, InLiveFragment code that touches these fields sees null; refreshList's null
    // check on mLinearLayoutType relies on this.
    target.mImagenAsset = null;
    target.mViewBg = null;
    target.mViewBg2 = null;
    target.mRelativeContainer = null;
    target.mScrollViewType = null;
    target.mLinearLayoutType = null;
    target.mSwipeRefresh = null;
    target.mRecyclerInLive = null;
  }
}
