/*
 * Binds the views of one date item in an EPG list onto the fields of an ItemDatesEPGFragment, and
 * clears them again. The constructor must run once on the inflated layout before those fields are
 * read, and unbind() undoes it exactly once.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.CarouselLinearLayout;

import butterknife.internal.Utils;

public class ItemDatesEPGFragment_ViewBinding implements Unbinder {
  public ItemDatesEPGFragment target;

  public ItemDatesEPGFragment_ViewBinding(ItemDatesEPGFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has another class, so a
    // layout missing any of these ids fails here at bind time rather than later with a null or
    // cast error.
    target.mCarousel = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mCarousel'", CarouselLinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mTextDayName = Utils.findRequiredViewAsType(source, R.id.text_day_name, "field 'mTextDayName'", TextView.class);
    target.mTextDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'mTextDay'", TextView.class);
    // mViewDayNow is typed as a plain View, so any view class at view_day_now is accepted without
    // a cast check.
    target.mViewDayNow = Utils.findRequiredView(source, R.id.view_day_now, "field 'mViewDayNow'");
  }

  @Override
  public void unbind() {
    ItemDatesEPGFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarousel = null;
    target.mContainer = null;
    target.mTextDayName = null;
    target.mTextDay = null;
    target.mViewDayNow = null;
  }
}
