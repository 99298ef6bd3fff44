/*
 * Toggles playback from btn_play: it pauses a playing view and starts any other, then shows the
 * controller so the controls stay in view. The label changes later, when updateControls handles
 * DID_PLAY or DID_PAUSE.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

public class PlayButtonClickListener implements View.OnClickListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(PlayButtonClickListener.class);
    }

    public PlayButtonClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.brightcovePlayerView.isPlaying()) {
            activity.brightcovePlayerView.pause();
        } else {
            activity.brightcovePlayerView.start();
        }
        activity.mediaController.show();
    }
}
