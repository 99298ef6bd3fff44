package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.widget.SeekBar;

import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.view.BaseVideoView;

/**
 * seekBar is the only field that is not final, and the constructor does not set it, so it stays
 * null until something assigns it. view and controller are fixed at construction and are never
 * replaced, so this listener always acts on the pair it was built with.
 */
public class SeekBarClickListener implements View.OnClickListener {

    /**
     * The seek bar widget.
     */
    public SeekBar seekBar;

    /**
     * The Activity that owns this listener.
     */
    public final BrightcovePlayerActivity activity;

    /**
     * The video view this listener is bound to.
     */
    public final BaseVideoView view;

    /**
     * The media controller this listener is bound to.
     */
    public final BrightcoveMediaController controller;

    static {
        Keys.onInitialize(SeekBarClickListener.class);
    }

    /**
     * Creates a seek bar click listener bound to the given Activity, view, and controller.
     *
     * @param activity   the Activity that owns this listener
     * @param view       the video view
     * @param controller the media controller
     */
    public SeekBarClickListener(BrightcovePlayerActivity activity,
                         BaseVideoView view,
                         BrightcoveMediaController controller) {
        this.activity   = activity;
        this.view       = view;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        view.seekTo(seekBar.getProgress());
        controller.show();
    }
}
