/*
 * Assigns the five views of a profile row to a ProfilesRecyclerViewAdapter.ViewHolder: the avatar,
 * the new-profile image, the name, and the edit and delete buttons. unbind clears all five.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class ProfilesRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ProfilesRecyclerViewAdapter.ViewHolder target;

    public ProfilesRecyclerViewAdapter$ViewHolder_ViewBinding(ProfilesRecyclerViewAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // img_user and img_new are both required; the adapter shows one and hides the other
        // depending on whether the entry is a profile or the new-profile slot.
        viewHolder.profileImageView = Utils.findRequiredViewAsType(view, R.id.img_user, "field 'profileImageView'", ImageView.class);
        viewHolder.newImageView = Utils.findRequiredViewAsType(view, R.id.img_new, "field 'newImageView'", ImageView.class);
        viewHolder.nameTextView = Utils.findRequiredViewAsType(view, R.id.username, "field 'nameTextView'", TextView.class);
        // The edit and delete buttons must be ImageButtons, or the lookup throws.
        viewHolder.ibEditProfile = Utils.findRequiredViewAsType(view, R.id.ib_edit_profile, "field 'ibEditProfile'", ImageButton.class);
        viewHolder.ibDeleteProfile = Utils.findRequiredViewAsType(view, R.id.ib_delete_profile, "field 'ibDeleteProfile'", ImageButton.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfilesRecyclerViewAdapter.ViewHolder viewHolder = this.target;
        // target is cleared first, so a later unbind call takes the exception path.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.profileImageView = null;
            viewHolder.newImageView = null;
            viewHolder.nameTextView = null;
            viewHolder.ibEditProfile = null;
            viewHolder.ibDeleteProfile = null;
            return;
        }
        // Thrown for a second unbind of the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
