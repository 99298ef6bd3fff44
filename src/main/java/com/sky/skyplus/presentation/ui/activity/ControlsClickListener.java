/*
 * Hides the media controller when the controls layer is tapped. setUpControls attaches it to
 * player_controls, and VideoViewClickListener brings the controls back.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

public class ControlsClickListener implements View.OnClickListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(ControlsClickListener.class);
    }

    public ControlsClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mediaController.hide();
    }
}
