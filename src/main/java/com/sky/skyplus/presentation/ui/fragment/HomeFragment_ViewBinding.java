/*
 * Connects a HomeFragment to its inflated layout. The constructor finds seven views by id in the
 * source view and stores them in the fragment's fields, and gives the universal banner image a
 * click handler that calls onClickBannerUniversal. unbind reverses both steps and can be called
 * only once.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.AutoScrollViewPager;
import com.sky.skyplus.presentation.ui.widgets.CustomCircleIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener from the banner image; no fragment field
   * holds this view.
   */
  public View viewBannerUniversal;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing, and the typed
    // variant also throws when the view has another class, so layout mismatches fail at bind time.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mScrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'mScrollViewMain'", NestedScrollView.class);
    target.mRelativeCarousel = Utils.findRequiredViewAsType(source, R.id.relative_carousel, "field 'mRelativeCarousel'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mIndicator'", CustomCircleIndicator.class);
    target.mLinearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'mLinearContainer'", LinearLayout.class);
    target.mBannerUniversalContainer = Utils.findRequiredViewAsType(source, R.id.cl_banner_universal_container, "field 'mBannerUniversalContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.im_banner_universal, "method 'onClickBannerUniversal'");
    viewBannerUniversal = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onClickBannerUniversal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBannerUniversal();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target marks the binding as already released, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mScrollViewMain = null;
    target.mRelativeCarousel = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mLinearContainer = null;
    target.mBannerUniversalContainer = null;

    viewBannerUniversal.setOnClickListener(null);
    viewBannerUniversal = null;
  }
}
