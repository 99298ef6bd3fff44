/*
 * Butter Knife binding for SeeAllFragment: the constructor sets the grid from
 * R.id.recycler_favorite, and unbind clears that field again.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import butterknife.internal.Utils;

public class SeeAllFragment_ViewBinding implements Unbinder {

  public SeeAllFragment target;

  public SeeAllFragment_ViewBinding(SeeAllFragment target, View source) {
    this.target = target;

    target.mRecyclerSeeAll = Utils.findRequiredViewAsType(source, R.id.recycler_favorite,
        "field 'mRecyclerSeeAll'", GridRecyclerView.class);
  }

  @Override
  public void unbind() {
    SeeAllFragment target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerSeeAll = null;
  }

}
