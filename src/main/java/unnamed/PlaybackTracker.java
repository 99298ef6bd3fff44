package unnamed;

import com.brightcove.player.event.Event;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import java.util.Objects;

/**
 * Shared link between the player and its Flutter overlay. The player hands it the video view, its
 * listener and the info of the match being played; the overlay reports back through the listener.
 * It also remembers where the current video was first asked to seek to, so a recreated player can
 * return there.
 */
public class PlaybackTracker {

    /**
     * Callbacks from the overlay to the player screen.
     */
    public interface Listener {
        void onOverlayReady();

        void onCloseRequested();

        void onMessage(String message);

        void onOverlayClosed();
    }

    /**
     * What the overlay shows about the match being played: its match day, its name and its start
     * time in epoch milliseconds (0 when unknown).
     */
    public static class PlaybackInfo {
        public final String matchDay;
        public final String name;
        public final long startTime;

        public PlaybackInfo(String matchDay, String name, long startTime) {
            this.matchDay = matchDay;
            this.name = name;
            this.startTime = startTime;
        }
    }

    public BrightcoveExoPlayerVideoView videoView;
    public Listener listener;
    public PlaybackInfo playbackInfo;
    public int orientation;
    public long lastVideoFirstSeekTo;

    public void setVideoView(BrightcoveExoPlayerVideoView videoView) {
        if (videoView == this.videoView) {
            return;
        }
        this.videoView = videoView;
        if (videoView != null) {
            // The first seek of each video is kept, so the position survives a recreated player.
            videoView.getEventEmitter().on("seekTo", this::onSeekTo);
        }
    }

    private void onSeekTo(Event event) {
        if (lastVideoFirstSeekTo <= 0) {
            lastVideoFirstSeekTo = event.getLongProperty(Event.SEEK_POSITION);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPlaybackInfo(PlaybackInfo playbackInfo) {
        if (!isSameMatch(this.playbackInfo, playbackInfo)) {
            lastVideoFirstSeekTo = 0;
        }
        this.playbackInfo = playbackInfo;
    }

    private static boolean isSameMatch(PlaybackInfo a, PlaybackInfo b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return Objects.equals(a.matchDay, b.matchDay) && Objects.equals(a.name, b.name)
                && a.startTime == b.startTime;
    }

    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }

    public long getLastVideoFirstSeekTo() {
        return lastVideoFirstSeekTo;
    }

    /**
     * Called by the overlay once it is shown and ready.
     */
    public void notifyOverlayReady() {
        if (listener != null) {
            listener.onOverlayReady();
        }
    }
}
