/*
 * Fills eight view fields of SearchMobileFragment from the given layout in the constructor, and
 * sets them back to null in unbind, which works once per binding.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SearchMobileFragment_ViewBinding implements Unbinder {
  public SearchMobileFragment target;

  public SearchMobileFragment_ViewBinding(SearchMobileFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or holds a view of another type, naming the field
    // in the message, so the layout must contain all eight views with exactly these types.
    target.mTextViewNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTextViewNothing'", TextView.class);
    target.mScrollViewType = Utils.findRequiredViewAsType(source, R.id.sv_type, "field 'mScrollViewType'", HorizontalScrollView.class);
    target.mTextViewRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTextViewRelation'", TextView.class);
    target.mLinearLayoutType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLinearLayoutType'", LinearLayout.class);
    target.mRecyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'mRecyclerSearch'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mSearchCategoriesRecycler = Utils.findRequiredViewAsType(source, R.id.search_categories_recycler, "field 'mSearchCategoriesRecycler'", RecyclerView.class);
    target.mTextViewFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTextViewFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMobileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw; once unbound, the fragment must not use these
    // fields, which are now null.
    this.target = null;

    target.mTextViewNothing = null;
    target.mScrollViewType = null;
    target.mTextViewRelation = null;
    target.mLinearLayoutType = null;
    target.mRecyclerSearch = null;
    target.et_search = null;
    target.mSearchCategoriesRecycler = null;
    target.mTextViewFilter = null;
  }
}
