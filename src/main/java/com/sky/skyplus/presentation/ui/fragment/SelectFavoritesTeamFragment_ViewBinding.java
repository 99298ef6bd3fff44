/*
 * Butter Knife binding for SelectFavoritesTeamFragment: the constructor sets the team list and the
 * sports spinner from the layout, and unbind clears both fields.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SelectFavoritesTeamFragment_ViewBinding implements Unbinder {

    public SelectFavoritesTeamFragment target;

    public SelectFavoritesTeamFragment_ViewBinding(SelectFavoritesTeamFragment target, View source) {
        this.target = target;

        target.rvTeamCollections = Utils.findRequiredViewAsType(source, R.id.rv_team_collections,
                "field 'rvTeamCollections'", RecyclerView.class);
        target.spinnerSports = Utils.findRequiredViewAsType(source, R.id.spinner_sports,
                "field 'spinnerSports'", Spinner.class);
    }

    @Override
    public void unbind() {
        SelectFavoritesTeamFragment target = this.target;
        // A second unbind call throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTeamCollections = null;
        target.spinnerSports = null;
    }

}
