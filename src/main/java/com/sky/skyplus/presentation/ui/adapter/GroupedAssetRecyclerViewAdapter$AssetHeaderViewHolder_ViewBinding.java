/*
 * Connects an AssetHeaderViewHolder's tvHeader to the tv_header text view in its item view, and
 * nulls it on unbind. Construction throws if that view is absent or is not a TextView.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class GroupedAssetRecyclerViewAdapter$AssetHeaderViewHolder_ViewBinding implements Unbinder {
    public GroupedAssetRecyclerViewAdapter.AssetHeaderViewHolder target;

    public GroupedAssetRecyclerViewAdapter$AssetHeaderViewHolder_ViewBinding(
            GroupedAssetRecyclerViewAdapter.AssetHeaderViewHolder target, View source) {
        this.target = target;

        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupedAssetRecyclerViewAdapter.AssetHeaderViewHolder target = this.target;
        // Only the first unbind clears; later calls throw because target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeader = null;
    }
}
