/*
 * Wires the five search-screen views from the inflated layout into the fragment's fields by id and
 * type, failing immediately if any required view is missing or of the wrong type. unbind nulls the
 * same five fields and releases the fragment reference.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import butterknife.internal.Utils;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mTextViewNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTextViewNothing'", TextView.class);
    target.mScrollViewType = Utils.findRequiredViewAsType(source, R.id.sv_type, "field 'mScrollViewType'", HorizontalScrollView.class);
    target.mTextViewRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTextViewRelation'", TextView.class);
    target.mLinearLayoutType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLinearLayoutType'", LinearLayout.class);
    target.mRecyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'mRecyclerSearch'", GridRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Releases the fragment before clearing its views, so a second unbind call fails with this
    // exception instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNothing = null;
    target.mScrollViewType = null;
    target.mTextViewRelation = null;
    target.mLinearLayoutType = null;
    target.mRecyclerSearch = null;
  }
}
