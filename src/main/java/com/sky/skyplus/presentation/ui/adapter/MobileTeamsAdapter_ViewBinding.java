/*
 * Assigns the team logo ImageView and the team name TextView of a MobileTeamsAdapter from its item
 * view, and nulls both on unbind.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class MobileTeamsAdapter_ViewBinding implements Unbinder {
    public MobileTeamsAdapter target;

    public MobileTeamsAdapter_ViewBinding(MobileTeamsAdapter mobileTeamsAdapter, View view) {
        this.target = mobileTeamsAdapter;
        // Each lookup throws if the id is absent or the view has the wrong type, naming the field
        // in the message.
        mobileTeamsAdapter.mTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_team, "field 'mTeamLogo'", ImageView.class);
        mobileTeamsAdapter.tvNameTeam = Utils.findRequiredViewAsType(view, R.id.name_team, "field 'tvNameTeam'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MobileTeamsAdapter mobileTeamsAdapter = this.target;
        if (mobileTeamsAdapter != null) {
            this.target = null;
            mobileTeamsAdapter.mTeamLogo = null;
            mobileTeamsAdapter.tvNameTeam = null;
            return;
        }
        // Reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
