/*
 * Binds the programme guide screen's background image, EPGView and the two edge progress layouts
 * from the root view into EPGFragment's fields, and clears them again in unbind. No listeners are
 * set here; the guide's clicks reach the fragment through setEPGClickListener in initViews.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.epgview.EPGView;

import butterknife.internal.Utils;

public class EPGFragment_ViewBinding implements Unbinder {
  public EPGFragment target;

  public EPGFragment_ViewBinding(EPGFragment target, View source) {
    this.target = target;

    target.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImageViewBg'", ImageView.class);
    target.mEpg = Utils.findRequiredViewAsType(source, R.id.epg, "field 'mEpg'", EPGView.class);
    // A missing id or wrong view type throws here, with the quoted field name.
    target.mProgressRight =
        Utils.findRequiredViewAsType(source, R.id.layout_progress_right, "field 'mProgressRight'",
            RelativeLayout.class);
    target.mProgressLeft =
        Utils.findRequiredViewAsType(source, R.id.layout_progress_left, "field 'mProgressLeft'",
            RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EPGFragment target = this.target;
    // unbind may run once. After it the fragment's mEpg is null, which the refresh task and
    // onFailure check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBg = null;
    target.mEpg = null;
    target.mProgressRight = null;
    target.mProgressLeft = null;
  }
}
