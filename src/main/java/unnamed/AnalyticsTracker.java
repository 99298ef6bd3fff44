package unnamed;

import android.app.Activity;

/**
 * Follows one viewing session at a time: setupPlayback records what is about to be watched (the
 * item, the playback mode such as "Normal", and the screen), trackPlayback opens the session.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public Object video;
    public Object item;
    public String mode;
    public String screen;
    public long startTime;
    public boolean sessionActive;

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void setupPlayback(Object video, Object item, String mode, Activity activity) {
        this.video = video;
        this.item = item;
        this.mode = mode;
        this.screen = activity != null ? activity.getClass().getSimpleName() : null;
    }

    public void trackPlayback() {
        startTime = System.currentTimeMillis();
        sessionActive = true;
    }
}
