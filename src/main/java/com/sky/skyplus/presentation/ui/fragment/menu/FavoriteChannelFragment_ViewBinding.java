/*
 * Connects the fragment's rvFavChannel field to the view with id rv_fav_channel when constructed
 * with the inflated layout, and clears that field in unbind.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sky.skyplus.R;

public class FavoriteChannelFragment_ViewBinding implements Unbinder {
    public FavoriteChannelFragment target;

    public FavoriteChannelFragment_ViewBinding(FavoriteChannelFragment target, View source) {
        this.target = target;

        // Butter Knife throws if the layout lacks this id or the view is not a RecyclerView.
        target.rvFavChannel = Utils.findRequiredViewAsType(source, R.id.rv_fav_channel, "field 'rvFavChannel'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FavoriteChannelFragment target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFavChannel = null;
    }
}
