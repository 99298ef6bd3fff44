package com.sky.skyplus.presentation.ui.widgets.brightcove;

import android.content.Context;
import android.util.AttributeSet;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

/**
 * The app's Brightcove ExoPlayer video view, declared in the player layouts.
 */
public class SkyExoPlayerVideoView extends BrightcoveExoPlayerVideoView {

    public SkyExoPlayerVideoView(Context context) {
        super(context);
    }

    public SkyExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
