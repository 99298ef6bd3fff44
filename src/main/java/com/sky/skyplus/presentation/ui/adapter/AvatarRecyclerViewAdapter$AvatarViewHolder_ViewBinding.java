/*
 * Binds an AvatarViewHolder's ivAvatar field to the iv_avatar ImageView of its item view and
 * clears it on unbind. Construction throws if that view is missing or is not an ImageView.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AvatarRecyclerViewAdapter$AvatarViewHolder_ViewBinding implements Unbinder {
    public AvatarRecyclerViewAdapter.AvatarViewHolder target;

    public AvatarRecyclerViewAdapter$AvatarViewHolder_ViewBinding(AvatarRecyclerViewAdapter.AvatarViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        AvatarRecyclerViewAdapter.AvatarViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
    }
}
