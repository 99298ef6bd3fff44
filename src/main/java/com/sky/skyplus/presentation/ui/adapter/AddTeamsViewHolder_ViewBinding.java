/*
 * Fills the button of AddTeamsViewHolder from the row view using a fixed id, and clears it on
 * unbind.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AddTeamsViewHolder_ViewBinding implements Unbinder {
    public AddTeamsViewHolder target;

    public AddTeamsViewHolder_ViewBinding(AddTeamsViewHolder target, View source) {
        this.target = target;
        // Throws if the row has no view with this id or the view is not an ImageButton. The string
        // names the field in that error.
        target.mAddFavoriteTeams = Utils.findRequiredViewAsType(source, R.id.btn_add_favorite_teams, "field 'mAddFavoriteTeams'", ImageButton.class);
    }

    @Override
    public void unbind() {
        AddTeamsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAddFavoriteTeams = null;
    }
}
