/*
 * View holder type whose protected no-argument constructor passes null as its item view.
 */
package com.sky.skyplus.presentation.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

class DVRMobileAdapter$DVRAssetViewHolder extends RecyclerView.ViewHolder {

    protected DVRMobileAdapter$DVRAssetViewHolder() {
        super(null);
    }
}
