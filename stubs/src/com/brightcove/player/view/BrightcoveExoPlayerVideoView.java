package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the Brightcove player SDK's BrightcoveExoPlayerVideoView: the ExoPlayer-backed video
 * view, here the plain BaseVideoView that decodes nothing.
 */
public class BrightcoveExoPlayerVideoView extends BaseVideoView {

    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
