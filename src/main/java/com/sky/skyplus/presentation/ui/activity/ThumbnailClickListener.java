/*
 * A click listener that holds a player activity, a video view and a thumbnail image, all fixed at
 * construction in final fields; its onClick is native and has all three available when the
 * listened view is clicked.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.widget.ImageView;

import com.brightcove.player.view.BaseVideoView;

public class ThumbnailClickListener implements View.OnClickListener {

    public final BrightcovePlayerActivity activity;
    public final BaseVideoView view;
    public final ImageView thumbnail;

    static {
        Keys.onInitialize(ThumbnailClickListener.class);
    }

    public ThumbnailClickListener(BrightcovePlayerActivity activity,
                           BaseVideoView view,
                           ImageView thumbnail) {
        this.activity  = activity;
        this.view      = view;
        this.thumbnail = thumbnail;
    }

    @Override
    public native void onClick(View v);
}
