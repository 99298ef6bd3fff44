package com.brightcove.player.pictureinpicture;

import android.app.Activity;
import android.content.res.Configuration;

import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

/**
 * Stand-in for the Brightcove player SDK's PictureInPictureManager: remembers the registered
 * activity and video view and tells the view's emitter when picture-in-picture mode changes.
 * It never enters picture-in-picture by itself (onUserLeaveHint does nothing).
 */
public final class PictureInPictureManager {

    private static final PictureInPictureManager INSTANCE = new PictureInPictureManager();

    private Activity activity;
    private BaseVideoView videoView;

    private PictureInPictureManager() {
    }

    public static PictureInPictureManager getInstance() {
        return INSTANCE;
    }

    public void registerActivity(Activity activity, BaseVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public void unregisterActivity(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.videoView = null;
        }
    }

    public void onUserLeaveHint() {
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (videoView != null) {
            videoView.getEventEmitter().emit(isInPictureInPictureMode
                    ? EventType.DID_ENTER_PICTURE_IN_PICTURE_MODE
                    : EventType.DID_EXIT_PICTURE_IN_PICTURE_MODE);
        }
    }
}
