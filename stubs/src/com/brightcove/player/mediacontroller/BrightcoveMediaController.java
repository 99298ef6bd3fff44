package com.brightcove.player.mediacontroller;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

/**
 * Stand-in for the Brightcove player SDK's BrightcoveMediaController: inflates the given controls
 * layout over the video view, registers itself on the view, and shows or hides those controls
 * (hiding them again after the show/hide timeout), emitting showMediaControls and
 * hideMediaControls.
 */
public class BrightcoveMediaController {

    private final BaseVideoView videoView;
    private final View controlsView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private boolean showing;
    /**
     * Milliseconds the controls stay up after show().
     */
    private static final int SHOW_HIDE_TIMEOUT = 3000;

    public BrightcoveMediaController(BaseVideoView videoView) {
        this(videoView, 0);
    }

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        this.videoView = videoView;
        this.controlsView = layoutId != 0
                ? LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, false)
                : null;
        if (controlsView != null) {
            controlsView.setVisibility(View.GONE);
            videoView.addView(controlsView);
        }
    }

    public void show() {
        showing = true;
        if (controlsView != null) {
            controlsView.setVisibility(View.VISIBLE);
        }
        videoView.getEventEmitter().emit(EventType.SHOW_MEDIA_CONTROLS);
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_HIDE_TIMEOUT);
    }

    public void hide() {
        showing = false;
        handler.removeCallbacks(hideTask);
        if (controlsView != null) {
            controlsView.setVisibility(View.GONE);
        }
        videoView.getEventEmitter().emit(EventType.HIDE_MEDIA_CONTROLS);
    }

    public boolean isShowing() {
        return showing;
    }
}
