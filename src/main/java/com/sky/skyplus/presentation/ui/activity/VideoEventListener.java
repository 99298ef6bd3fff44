package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;

public class VideoEventListener implements EventListener {

    /**
     * The Activity that owns this listener.
     */
    public final BrightcovePlayerActivity activity;

    /**
     * The video view this listener is bound to.
     */
    public final BaseVideoView view;

    static {
        Keys.onInitialize(VideoEventListener.class);
    }

    /**
     * Creates a listener bound to the given Activity and view.
     */
    public VideoEventListener(BrightcovePlayerActivity activity, BaseVideoView view) {
        this.activity = activity;
        this.view     = view;
    }

    /**
     * Called by the Brightcove event emitter for each event this listener is registered for. The
     * view is fixed at construction, so events are always handled against that view, even if the
     * activity later uses another one.
     */
    @Override
    public void processEvent(Event event) {
        activity.updateControls(view);
    }
}
