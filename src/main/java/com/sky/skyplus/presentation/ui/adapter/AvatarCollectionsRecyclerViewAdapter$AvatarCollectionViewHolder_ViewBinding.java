/*
 * Fills an AvatarCollectionViewHolder's title text view and nested avatar list from its item view
 * by id, and clears both fields on unbind. A required view that is missing or of another type
 * makes the constructor throw, so the layout and the holder must stay in step.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AvatarCollectionsRecyclerViewAdapter$AvatarCollectionViewHolder_ViewBinding implements Unbinder {
    public AvatarCollectionsRecyclerViewAdapter.AvatarCollectionViewHolder target;

    public AvatarCollectionsRecyclerViewAdapter$AvatarCollectionViewHolder_ViewBinding(AvatarCollectionsRecyclerViewAdapter.AvatarCollectionViewHolder target,
            View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvAvatarCollection = Utils.findRequiredViewAsType(source, R.id.rv_avatar_collection, "field 'rvAvatarCollection'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AvatarCollectionsRecyclerViewAdapter.AvatarCollectionViewHolder target = this.target;
        // Unbind works once; after target is nulled, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvAvatarCollection = null;
    }
}
