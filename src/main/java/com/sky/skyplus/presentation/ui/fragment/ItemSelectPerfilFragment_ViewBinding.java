/*
 * Wires ItemSelectPerfilFragment to its inflated layout by filling its three view fields and
 * attaching debounced click listeners. img_user taps go to onClicSelectProfile and img_new taps go
 * to onClickNew. The two clickable views are also kept in viewUser and viewNew, so unbind() can
 * detach their listeners after it has nulled the fragment's fields.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.CarouselLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemSelectPerfilFragment_ViewBinding implements Unbinder {
  public ItemSelectPerfilFragment target;

  public View viewUser;
  public View viewNew;

  public ItemSelectPerfilFragment_ViewBinding(final ItemSelectPerfilFragment target, View source) {
    this.target = target;

    View view;
    target.mCarousel = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mCarousel'", CarouselLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_user, "field 'mImageViewUser' and method 'onClicSelectProfile'");
    target.mImageViewUser = Utils.castView(view, R.id.img_user, "field 'mImageViewUser'", ImageView.class);
    viewUser = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind() removes the listener. DebouncingOnClickListener drops further clicks until
    // the first one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicSelectProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_new, "field 'mImageNew' and method 'onClickNew'");
    target.mImageNew = Utils.castView(view, R.id.img_new, "field 'mImageNew'", ImageView.class);
    viewNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNew();
      }
    });
  }

  @Override
  public void unbind() {
    ItemSelectPerfilFragment target = this.target;
    // Clearing this.target first makes a second unbind() throw, instead of running again on views
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarousel = null;
    target.mImageViewUser = null;
    target.mImageNew = null;

    viewUser.setOnClickListener(null);
    viewUser = null;
    viewNew.setOnClickListener(null);
    viewNew = null;
  }
}
