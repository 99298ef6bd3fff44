/*
 * Connects the fragment's rvChannels field to the view with id rv_channels when constructed with
 * the inflated layout, and clears that field in unbind.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.skyplus.R;

public class SelectFavoriteChannelsFragment_ViewBinding implements Unbinder {
    public SelectFavoriteChannelsFragment target;

    public SelectFavoriteChannelsFragment_ViewBinding(SelectFavoriteChannelsFragment target, View source) {
        this.target = target;

        // Butter Knife throws if the layout has no view with this id or it is not a RecyclerView.
        target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rv_channels, "field 'rvChannels'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectFavoriteChannelsFragment target = this.target;
        // target is nulled below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChannels = null;
    }
}
