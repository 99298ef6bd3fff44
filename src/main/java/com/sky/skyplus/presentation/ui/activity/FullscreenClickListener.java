/*
 * Toggles fullscreen from the exo_fullscreen button by passing the opposite of isFullscreen to
 * setFullscreen, which stores the new state for the next tap.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

public class FullscreenClickListener implements View.OnClickListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(FullscreenClickListener.class);
    }

    public FullscreenClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setFullscreen(!activity.isFullscreen);
    }
}
