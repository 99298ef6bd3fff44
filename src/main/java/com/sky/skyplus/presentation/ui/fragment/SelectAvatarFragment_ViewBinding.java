/*
 * Butter Knife binding for SelectAvatarFragment: the constructor sets the collections list and the
 * empty-state text from the layout, and unbind clears both fields.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SelectAvatarFragment_ViewBinding implements Unbinder {

  public SelectAvatarFragment target;

  public SelectAvatarFragment_ViewBinding(SelectAvatarFragment target, View source) {
    this.target = target;

    target.rvAvatarCollections = Utils.findRequiredViewAsType(source, R.id.rv_avatar_collections,
        "field 'rvAvatarCollections'", RecyclerView.class);
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_empty_state,
        "field 'tvEmptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAvatarFragment target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAvatarCollections = null;
    target.tvEmptyState = null;
  }

}
