package com.brightcove.player.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's BaseVideoView: a black FrameLayout that holds a list of
 * Videos and plays the current one without decoding anything. It keeps a position and a playing
 * flag, acts on the play, pause, seekTo and stop events of its EventEmitter (start(), pause(),
 * seekTo() and stopPlayback() emit them), and emits didSetVideo, videoDurationChanged,
 * readyToPlay, didPlay, didPause, didSeekTo, didStop, progress (every 500 ms while playing) and
 * completed, as the player screens listen for.
 */
public class BaseVideoView extends FrameLayout {

    public static final int PROGRESS_INTERVAL_MS = 500;

    private final EventEmitter eventEmitter = new EventEmitter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Video> videos = new ArrayList<>();
    private Video currentVideo;
    private boolean ready;
    private boolean playing;
    private boolean playWhenReady;
    private int position;
    private long lastTick;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        eventEmitter.on(EventType.PLAY, new EventListener() {
            @Override
            public void processEvent(Event event) {
                doPlay();
            }
        });
        eventEmitter.on(EventType.PAUSE, new EventListener() {
            @Override
            public void processEvent(Event event) {
                doPause();
            }
        });
        eventEmitter.on(EventType.SEEK_TO, new EventListener() {
            @Override
            public void processEvent(Event event) {
                doSeekTo(event.getIntegerProperty(Event.SEEK_POSITION));
            }
        });
        eventEmitter.on(EventType.STOP, new EventListener() {
            @Override
            public void processEvent(Event event) {
                doStop();
            }
        });
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    /**
     * Adds a video to the list; the first one added to an empty view becomes the current video.
     */
    public void add(Video video) {
        videos.add(video);
        if (currentVideo == null) {
            setCurrentVideo(video);
        }
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public void clear() {
        doStop();
        videos.clear();
        currentVideo = null;
        ready = false;
    }

    public void start() {
        eventEmitter.emit(EventType.PLAY, videoProperties());
    }

    public void pause() {
        eventEmitter.emit(EventType.PAUSE, videoProperties());
    }

    public void seekTo(long positionMs) {
        Map<String, Object> properties = videoProperties();
        properties.put(Event.SEEK_POSITION, (int) positionMs);
        eventEmitter.emit(EventType.SEEK_TO, properties);
    }

    public void stopPlayback() {
        eventEmitter.emit(EventType.STOP, videoProperties());
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return position;
    }

    /**
     * The current video's duration in ms, or -1 when unknown (a live stream, which never completes).
     */
    public int getDuration() {
        return currentVideo != null ? currentVideo.getDuration() : -1;
    }

    private void setCurrentVideo(final Video video) {
        doStop();
        currentVideo = video;
        ready = false;
        Map<String, Object> properties = videoProperties();
        eventEmitter.emit(EventType.SET_VIDEO, properties);
        eventEmitter.emit(EventType.DID_SET_VIDEO, properties);
        // The source "loads" on the next turn of the main looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentVideo != video) {
                    return;
                }
                // Readiness comes one looper turn after the video is set, with no network load,
                // buffering or failure; unlike the SDK, which loads the source through a real
                // player, this view never emits error.
                ready = true;
                Map<String, Object> durationProperties = videoProperties();
                durationProperties.put(Event.DURATION, getDuration());
                eventEmitter.emit(EventType.VIDEO_DURATION_CHANGED, durationProperties);
                eventEmitter.emit(EventType.READY_TO_PLAY, videoProperties());
                if (playWhenReady) {
                    doPlay();
                }
            }
        });
    }

    private void doPlay() {
        if (currentVideo == null || playing) {
            return;
        }
        if (!ready) {
            playWhenReady = true;
            return;
        }
        playWhenReady = false;
        if (getDuration() > 0 && position >= getDuration()) {
            position = 0;
        }
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        eventEmitter.emit(EventType.DID_PLAY, positionProperties());
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    private void doPause() {
        playWhenReady = false;
        if (!playing) {
            return;
        }
        advance();
        playing = false;
        handler.removeCallbacks(progressTask);
        eventEmitter.emit(EventType.DID_PAUSE, positionProperties());
    }

    private void doSeekTo(int target) {
        if (playing) {
            advance();
        }
        Map<String, Object> properties = videoProperties();
        properties.put(Event.FROM_SEEK_POSITION, position);
        int duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
        properties.put(Event.SEEK_POSITION, position);
        eventEmitter.emit(EventType.DID_SEEK_TO, properties);
    }

    private void doStop() {
        boolean wasActive = playing || position > 0;
        playing = false;
        playWhenReady = false;
        position = 0;
        handler.removeCallbacks(progressTask);
        if (wasActive) {
            eventEmitter.emit(EventType.DID_STOP, videoProperties());
        }
    }

    private void tick() {
        if (!playing) {
            return;
        }
        advance();
        eventEmitter.emit(EventType.PROGRESS, positionProperties());
        int duration = getDuration();
        if (duration > 0 && position >= duration) {
            playing = false;
            eventEmitter.emit(EventType.COMPLETED, positionProperties());
        } else {
            handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
        }
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        // The position is only the uptime elapsed since the last tick, not a decoder's playhead as
        // in the SDK, so it advances while the view shows nothing but black.
        position += (int) (now - lastTick);
        lastTick = now;
        int duration = getDuration();
        if (duration > 0 && position > duration) {
            position = duration;
        }
    }

    private Map<String, Object> videoProperties() {
        Map<String, Object> properties = new HashMap<>();
        if (currentVideo != null) {
            properties.put(Event.VIDEO, currentVideo);
        }
        return properties;
    }

    private Map<String, Object> positionProperties() {
        Map<String, Object> properties = videoProperties();
        properties.put(Event.PLAYHEAD_POSITION, position);
        properties.put(Event.DURATION, getDuration());
        return properties;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressTask);
        playing = false;
    }
}
