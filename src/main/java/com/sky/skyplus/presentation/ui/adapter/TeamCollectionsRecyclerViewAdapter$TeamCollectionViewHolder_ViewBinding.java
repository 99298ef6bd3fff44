/*
 * Binding for TeamCollectionViewHolder that requires a TextView with id tv_title in the source
 * view; its constructor and unbind both end by throwing, so neither returns normally.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class TeamCollectionsRecyclerViewAdapter$TeamCollectionViewHolder_ViewBinding implements Unbinder {

  public TeamCollectionsRecyclerViewAdapter$TeamCollectionViewHolder_ViewBinding(
      TeamCollectionsRecyclerViewAdapter$TeamCollectionViewHolder target, View source) {
    TextView titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // No target is kept, so each call reports the bindings as already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
