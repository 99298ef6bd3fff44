/*
 * Holder type with no fields, whose only constructor passes null to RecyclerView.ViewHolder as its
 * item view.
 */
package com.sky.skyplus.presentation.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

class TeamCollectionsRecyclerViewAdapter$TeamCollectionViewHolder extends  RecyclerView.ViewHolder{
    protected TeamCollectionsRecyclerViewAdapter$TeamCollectionViewHolder() {
        super(null);
    }
}
