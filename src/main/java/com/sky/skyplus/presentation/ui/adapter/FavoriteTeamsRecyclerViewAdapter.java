/*
 * Adapter for favorite teams that can add one extra add-teams placeholder row after the team
 * items. getItemCount adds one row when showAddTeams is set, getItemViewType marks that last
 * position as PLACEHOLDER, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * binds the placeholder with an empty object instead of an item. setTeams and setShowAddTeams only
 * change state, so refresh must be called afterwards to redraw.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.sky.skyplus.R;

import java.lang.ref.WeakReference;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;

public class FavoriteTeamsRecyclerViewAdapter extends BaseRecyclerAdapter<Object>{
    public WeakReference<ListRowAssetRecyclerViewAdapter.OnTeamsActionListener>  listenerRef ;
    /**
     * Overwritten by every holder creation, so it holds the view inflated most recently, of either
     * type.
     */
    public View currentView;

    private static final int PLACEHOLDER = 1;
    public  boolean showAddTeams = true;

    public FavoriteTeamsRecyclerViewAdapter(ListRowAssetRecyclerViewAdapter.OnTeamsActionListener listener ){
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Object> holder, int position) {
        // The placeholder's position equals super.getItemCount(), one past the last team, so it is
        // bound without delegating to super.
        if (holder instanceof AddTeamsViewHolder) {
            holder.bind(new Object()); // No specific data for the placeholder
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == PLACEHOLDER){
            currentView = inflate(parent, R.layout.viewholder_item_favorite_team_placeholder);
            // get() can still return null after collection, and the holder then receives null.
            return new AddTeamsViewHolder(currentView, listenerRef != null ? listenerRef.get() : null);
        }else{
            currentView = inflate(parent, R.layout.viewholder_item_favorite_teams_mobile);
            return new MobileTeamsAdapter(currentView,listenerRef != null ? listenerRef.get() : null);
        }
    }

    public void setShowAddTeams(boolean showAddTeams) {
        this.showAddTeams = showAddTeams;
    }

    /**
     * Replaces the contents in argument order; with no arguments the list ends up empty.
     */
    public void setTeams(Object... teams) {
        getItems().clear();
        getItems().addAll(java.util.Arrays.asList(teams));
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: three teams with showAddTeams true gives 4 rows, teams at positions 0 to 2 and
        // the placeholder at 3.
        return super.getItemCount() + (showAddTeams ? 1 : 0);
    }
    @Override
    public int getItemViewType(int position) {

        // The add-teams placeholder, when shown, is the last item
        if (showAddTeams && position == getItemCount() - 1) {
            return PLACEHOLDER;
        }
        // All team rows share view type 0.
        return 0;
    }

}
