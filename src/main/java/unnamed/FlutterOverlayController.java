package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.FlutterView;

/**
 * Drives the Flutter overlay drawn over the player: attached to a FlutterView of an activity, then
 * resumed, paused, stopped and detached with that activity. When it resumes while attached it tells
 * the player (through the shared PlaybackTracker) that the overlay is ready.
 */
public class FlutterOverlayController {

    public static final Companion Companion = new Companion();

    /**
     * One-time set-up of the overlay engine for the process.
     */
    public static final class Companion {
        private boolean initialized;

        public void initialize(Context context) {
            initialized = context != null;
        }
    }

    public FlutterView flutterView;
    public Activity activity;
    public Lifecycle lifecycle;
    public boolean resumed;

    public boolean isInitialized() {
        return Companion.initialized;
    }

    public void attach(FlutterView flutterView, Activity activity, Lifecycle lifecycle) {
        this.flutterView = flutterView;
        this.activity = activity;
        this.lifecycle = lifecycle;
    }

    public boolean isAttached() {
        return flutterView != null;
    }

    public void resume() {
        resumed = true;
        if (isAttached()) {
            ((PlaybackTracker) ServiceLocator.INSTANCE.get()).notifyOverlayReady();
        }
    }

    public void pause() {
        resumed = false;
    }

    public void stop() {
        resumed = false;
    }

    public void detach() {
        flutterView = null;
        activity = null;
        lifecycle = null;
    }

    public void destroy() {
        detach();
        resumed = false;
    }
}
