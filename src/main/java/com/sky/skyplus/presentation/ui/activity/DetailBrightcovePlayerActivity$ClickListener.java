/*
 * Shared click listener for the Favorito and Recordar rows. Each click goes to the static
 * DetailBrightcovePlayerActivity.onActionClick, which calls the private handler that picks an
 * action by which view was tapped.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

public class DetailBrightcovePlayerActivity$ClickListener implements View.OnClickListener {
    public final DetailBrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(DetailBrightcovePlayerActivity$ClickListener.class);
    }

    public DetailBrightcovePlayerActivity$ClickListener(DetailBrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DetailBrightcovePlayerActivity.onActionClick(activity, view);
    }
}
