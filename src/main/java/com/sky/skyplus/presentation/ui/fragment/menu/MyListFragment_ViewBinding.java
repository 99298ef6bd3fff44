/*
 * Connects the fragment's three bound view fields to the views of the inflated layout, and sets
 * them back to null on unbind.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class MyListFragment_ViewBinding implements Unbinder {
  public MyListFragment target;

  public MyListFragment_ViewBinding(MyListFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or holds a view of another type,
    // and the text names the field in that message.
    target.myListRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_list_recycler_view, "field 'myListRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_empty_state, "field 'tvEmptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    MyListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListRecyclerView = null;
    target.mSwipeRefresh = null;
    target.tvEmptyState = null;
  }
}
