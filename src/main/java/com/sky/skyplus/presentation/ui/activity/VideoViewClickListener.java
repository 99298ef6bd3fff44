/*
 * Toggles the controls when the video is tapped: it hides the media controller while it is showing
 * and shows it otherwise. setUpControls attaches it to the video view, and the controls layer's
 * own listener only hides.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import com.brightcove.player.view.BaseVideoView;

public class VideoViewClickListener implements View.OnClickListener {

    public final BrightcovePlayerActivity activity;
    public final BaseVideoView view;

    static {
        Keys.onInitialize(VideoViewClickListener.class);
    }

    public VideoViewClickListener(BrightcovePlayerActivity activity, BaseVideoView view) {
        this.activity = activity;
        this.view     = view;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaController.isShowing()) {
            activity.mediaController.hide();
        } else {
            activity.mediaController.show();
        }
    }

}
