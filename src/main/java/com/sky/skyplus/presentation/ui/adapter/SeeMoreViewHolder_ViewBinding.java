/*
 * Butter Knife binding that looks up the see-more image, title and container views by id into a
 * SeeMoreViewHolder and nulls those fields on unbind.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SeeMoreViewHolder_ViewBinding implements Unbinder {
  public SeeMoreViewHolder target;

  public SeeMoreViewHolder_ViewBinding(SeeMoreViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another class, so the layout must include
    // all three ids.
    target.seeMoreImage = Utils.findRequiredViewAsType(source, R.id.see_more_iv, "field 'seeMoreImage'", ImageView.class);
    target.seeMoreTitle = Utils.findRequiredViewAsType(source, R.id.see_more_title, "field 'seeMoreTitle'", TextView.class);
    target.seeMoreContainer = Utils.findRequiredViewAsType(source, R.id.see_more_container, "field 'seeMoreContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SeeMoreViewHolder target = this.target;
    // A second unbind throws, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeMoreImage = null;
    target.seeMoreTitle = null;
    target.seeMoreContainer = null;
  }
}
