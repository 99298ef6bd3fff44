/*
 * Binds PlayerInfoFragment's annotated view fields to the inflated layout and clears them again.
 * The constructor looks up each id under source and throws an exception naming the field if a view
 * is missing or of the wrong class. unbind nulls the same six fields and may run only once,
 * because it clears target first and throws on a second call. No listener is bound here; the
 * fragment attaches the statistics button's listener itself in initViews.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class PlayerInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which marks the bindings as cleared.
   */
  public PlayerInfoFragment target;

  public PlayerInfoFragment_ViewBinding(PlayerInfoFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'mTabLayout'", TabLayout.class);
    target.statisticsButtonContainer = Utils.findRequiredViewAsType(source, R.id.statistics_button_container, "field 'statisticsButtonContainer'", RelativeLayout.class);
    target.statisticsButton = Utils.findRequiredViewAsType(source, R.id.statistics_button, "field 'statisticsButton'", Button.class);
    target.statisticsDetailsContainer = Utils.findRequiredViewAsType(source, R.id.statistics_details_container, "field 'statisticsDetailsContainer'", FrameLayout.class);
    target.playerDetailsContainer = Utils.findRequiredViewAsType(source, R.id.player_details_container, "field 'playerDetailsContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayerInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails on the check above.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.statisticsButtonContainer = null;
    target.statisticsButton = null;
    target.statisticsDetailsContainer = null;
    target.playerDetailsContainer = null;
  }
}
