/*
 * Skips ten seconds ahead from player_skip: at 50000 ms it seeks to 60000 ms, measured from the
 * view's current position. It then shows the controller so the controls stay visible.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

public class SkipClickListener implements View.OnClickListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(SkipClickListener.class);
    }

    public SkipClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.brightcovePlayerView.seekTo(activity.brightcovePlayerView.getCurrentPosition() + 10000L);
        activity.mediaController.show();
    }
}
