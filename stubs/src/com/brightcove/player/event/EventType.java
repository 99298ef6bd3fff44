package com.brightcove.player.event;

/**
 * Stand-in for the Brightcove player SDK's EventType: the names of the events the stand-in video
 * view, lifecycle helper and picture-in-picture manager emit or act on.
 */
public final class EventType {

    /**
     * Only these names are defined here; the SDK's EventType has many more, such as the buffering
     * and ad events, and code that uses those will not compile against this class.
     */
    public static final String ACTIVITY_CREATED = "activityCreated";
    public static final String ACTIVITY_STARTED = "activityStarted";
    public static final String ACTIVITY_RESTARTED = "activityRestarted";
    public static final String ACTIVITY_RESUMED = "activityResumed";
    public static final String ACTIVITY_PAUSED = "activityPaused";
    public static final String ACTIVITY_STOPPED = "activityStopped";
    public static final String ACTIVITY_DESTROYED = "activityDestroyed";
    public static final String ACTIVITY_SAVE_INSTANCE_STATE = "activitySaveInstanceState";
    public static final String CONFIGURATION_CHANGED = "configurationChanged";
    public static final String CHANGE_ORIENTATION = "changeOrientation";

    public static final String SET_VIDEO = "setVideo";
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String VIDEO_DURATION_CHANGED = "videoDurationChanged";
    public static final String READY_TO_PLAY = "readyToPlay";
    public static final String PLAY = "play";
    public static final String DID_PLAY = "didPlay";
    public static final String PAUSE = "pause";
    public static final String DID_PAUSE = "didPause";
    public static final String SEEK_TO = "seekTo";
    public static final String DID_SEEK_TO = "didSeekTo";
    public static final String STOP = "stop";
    public static final String DID_STOP = "didStop";
    public static final String PROGRESS = "progress";
    public static final String COMPLETED = "completed";
    public static final String ERROR = "error";

    public static final String SHOW_MEDIA_CONTROLS = "showMediaControls";
    public static final String HIDE_MEDIA_CONTROLS = "hideMediaControls";
    public static final String DID_ENTER_PICTURE_IN_PICTURE_MODE = "didEnterPictureInPictureMode";
    public static final String DID_EXIT_PICTURE_IN_PICTURE_MODE = "didExitPictureInPictureMode";

    private EventType() {
    }
}
