/*
 * Row holder that shows a team's logo and name and forwards clicks and checked state to a listener
 * it holds only weakly. bind fills the views for a Team and attaches a click handler that passes
 * the team to onTeamViewAction. When the layout's frame view is Checkable, bind asks the listener
 * through onTeamChecked whether to show it checked.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.teams.Team;

import java.lang.ref.WeakReference;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;

/**
 * This class is used to set logo's teams and names
 */

public class MobileTeamsAdapter extends BaseViewHolder<Object> {
    @BindView(R.id.iv_team)
    public ImageView mTeamLogo;
    @BindView(R.id.name_team)
    public TextView tvNameTeam;
    /**
     * Held weakly so the holder does not keep the listener alive; once the listener is collected,
     * clicks and checks are skipped.
     */
    public WeakReference<ListRowAssetRecyclerViewAdapter.OnTeamsActionListener> listenerRef;
    public View frameView = null;

    public MobileTeamsAdapter(View view, ListRowAssetRecyclerViewAdapter.OnTeamsActionListener onTeamsActionListener) {
        super(view);
        this.listenerRef = new WeakReference<>(onTeamsActionListener);
        ButterKnife.bind(this, view);
    }

    /**
     * Called only from the click handler set in bind, where obj has already passed the Team check.
     */
    private void onTeamClicked(Object obj, View view) {
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            this.listenerRef.get().onTeamViewAction(view, (Team) obj);
        }
    }

    @Override // unnamed.BaseViewHolder
    public void bind(final Object obj) {
        super.bind(obj);
        // Any non-Team object leaves the views and click handler as a previous bind set them.
        if (obj instanceof Team) {
            Team team = (Team) obj;
            ImageLoader.loadTeamLogo(team.getId(), this.mTeamLogo);
            this.tvNameTeam.setText(team.getName());
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    MobileTeamsAdapter.this.onTeamClicked(obj, view2);
                }
            });
            View findViewById = this.itemView.findViewById(R.id.frame);
            this.frameView = findViewById;
            // The checked state is set only if the frame exists, is Checkable and the listener is
            // still reachable; otherwise the frame keeps whatever state it had.
            if ((findViewById instanceof Checkable) && this.listenerRef != null && this.listenerRef.get() != null) {
                ((Checkable) this.frameView).setChecked(this.listenerRef.get().onTeamChecked(team));
            }
        }
    }
}
