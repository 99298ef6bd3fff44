package com.brightcove.player.util;

import android.content.res.Configuration;
import android.os.Bundle;

import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's LifecycleUtil: passes an activity's lifecycle to its
 * video view. Each call emits the matching activity event on the view's emitter; pause pauses a
 * playing video and resume plays it again, destroy stops it, and the saved instance state keeps
 * the position, which onCreate restores once the next video is ready.
 */
public class LifecycleUtil {

    public static final String POSITION_KEY = "brightcovePlayheadPosition";

    public final BaseVideoView baseVideoView;
    private boolean resumePlayback;

    public LifecycleUtil(BaseVideoView baseVideoView) {
        this.baseVideoView = baseVideoView;
    }

    /**
     * @param component the activity (or other owner) of the video view
     */
    public void onCreate(Bundle savedInstanceState, Object component) {
        emit(EventType.ACTIVITY_CREATED, savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(POSITION_KEY)) {
            final int position = savedInstanceState.getInt(POSITION_KEY);
            baseVideoView.getEventEmitter().once(EventType.READY_TO_PLAY, event -> baseVideoView.seekTo(position));
        }
    }

    public void activityOnStart() {
        emit(EventType.ACTIVITY_STARTED, null);
    }

    public void onRestart() {
        emit(EventType.ACTIVITY_RESTARTED, null);
    }

    public void activityOnResume() {
        emit(EventType.ACTIVITY_RESUMED, null);
        if (resumePlayback) {
            resumePlayback = false;
            baseVideoView.start();
        }
    }

    public void activityOnPause() {
        emit(EventType.ACTIVITY_PAUSED, null);
        if (baseVideoView.isPlaying()) {
            resumePlayback = true;
            baseVideoView.pause();
        }
    }

    public void activityOnStop() {
        emit(EventType.ACTIVITY_STOPPED, null);
    }

    public void activityOnDestroy() {
        emit(EventType.ACTIVITY_DESTROYED, null);
        baseVideoView.stopPlayback();
    }

    public void activityOnSaveInstanceState(Bundle outState) {
        outState.putInt(POSITION_KEY, baseVideoView.getCurrentPosition());
        emit(EventType.ACTIVITY_SAVE_INSTANCE_STATE, outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("configuration", newConfig);
        baseVideoView.getEventEmitter().emit(EventType.CONFIGURATION_CHANGED, properties);
    }

    private void emit(String type, Bundle bundle) {
        Map<String, Object> properties = new HashMap<>();
        if (bundle != null) {
            properties.put("instanceState", bundle);
        }
        baseVideoView.getEventEmitter().emit(type, properties);
    }
}
