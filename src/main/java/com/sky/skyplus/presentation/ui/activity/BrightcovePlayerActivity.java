package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.watermark.ResponseWatermark;
import com.sky.skyplus.presentation.service.BroadcastReceiverDateChange;
import com.sky.skyplus.presentation.service.BroadcastReceiverNetwork;
import com.sky.skyplus.presentation.ui.base.BaseBrightcovePlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdController;
import unnamed.AppUtils;
import unnamed.AssetLoader;
import unnamed.BasePresenter;
import unnamed.PlaybackTracker;
import unnamed.PlayerPresenter;
import unnamed.SeekController;

/**
 * Player screen built on the Brightcove ExoPlayer view. It is its own presenter view, an Observer
 * and a Brightcove EventListener, so presenter callbacks, Observable updates and player events all
 * arrive on this one instance. Every listener class in this package keeps a strong reference to
 * it.
 */
public class BrightcovePlayerActivity<V extends PlayerPresenter.PlayerView, P extends PlayerPresenter<V>>

        extends BaseBrightcovePlayerActivity
        implements PlayerPresenter.PlayerView, Observer, com.brightcove.player.event.EventListener
{
    // ─────────────────────────────────────────────────────────────────────────
    // Inner helpers
    // ─────────────────────────────────────────────────────────────────────────

    public static class AudioFocusHelper {
        /**
         * Static nested class, so a helper holds only the context passed in and never the
         * enclosing activity.
         */
        public Context context;
        /**
         * requestAudioFocus2 assigns this only on the AudioFocusRequest path; on the older path it
         * keeps whatever value it had.
         */
        public AudioFocusRequest focusRequest;

        static {
            // Runs once when the class is initialized, before any instance exists or any of its
            // native methods can be called.
            Keys.onInitialize(AudioFocusHelper.class);
        }

        public AudioFocusHelper(Context context) {
            this.context = context;
        }

        /**
         * Requests audio focus. Keys.get(13) picks the gain and Keys.get(14) picks the API
         * threshold, and each key is split three ways: negative, zero or positive.
         */
        public void requestAudioFocus2() {
            int sdkInt = Build.VERSION.SDK_INT;
            int gainKey = Keys.get(13);
            int focusGain;
            // A positive key gives 2, zero gives 1263566500 and a negative key gives -156. Both
            // request paths then use the chosen value unchanged.
            if (gainKey >= 0) {
                if (gainKey != 0) {
                    focusGain = 2;
                } else {
                    focusGain = 1263566500;
                }
            } else {
                focusGain = -156;
            }
            int sdkKey = Keys.get(14);
            // A positive Keys.get(14) puts the threshold at API 26, the level that introduced
            // AudioFocusRequest. Zero gives 5 and a negative key gives 135. For example, key 1 on
            // API 30 compares 30 >= 26 and builds a request, while on API 24 it takes the
            // stream-based call.
            if (sdkInt >= (sdkKey >= 0 ? sdkKey != 0 ? 26 : 5 : 135)) {
                // abandonAudioFocusRequest needs this same request object, so it is kept in the
                // field instead of being rebuilt.
                focusRequest = new AudioFocusRequest.Builder(focusGain).build();
                a().requestAudioFocus(focusRequest);
            } else {
                AudioManager manager = a();
                int streamKey = Keys.get(15);
                // The older overload is called with a null listener, so no focus-change callbacks
                // arrive. The stream type comes from Keys.get(15): positive gives 3, zero 139,
                // negative 16.
                manager.requestAudioFocus(null, streamKey >= 0 ? streamKey != 0 ? 3 : 139 : 16, focusGain);
            }
        }

        public final native AudioManager a();

        public native void b();
    }

    /**
     * Inner (non-static) class, so each instance keeps the enclosing activity reachable.
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Starts at 1.0, the identity scale, before any pinch has happened.
         */
        public float scaleFactor = 1.0f;

        static {
            Keys.onInitialize(BrightcovePlayerActivity.PinchZoomListener.class);
        }

        @Override
        public native boolean onScale(ScaleGestureDetector detector);

        @Override
        public native boolean onScaleBegin(ScaleGestureDetector detector);

        @Override
        public native void onScaleEnd(ScaleGestureDetector detector);
    }

    /**
     * Receives the catalog lookup result, either onVideo with the loaded Video or onError with the
     * list of errors. As an inner class it holds the activity.
     */
    class VideoLoadListener extends VideoListener {

        static {
            Keys.onInitialize(BrightcovePlayerActivity.VideoLoadListener.class);
        }

        @Override
        public native void onError(List errors);

        @Override
        public native void onVideo(Video video);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Services / Data
    // ─────────────────────────────────────────────────────────────────────────

    public BrightcoveMediaController mediaController;
    public BroadcastReceiverDateChange dateChangeReceiver;
    public BroadcastReceiverNetwork networkReceiver;

    public AssetLoader assetLoader;
    public AdController adController;
    public PlaybackTracker playbackTracker;
    public SeekController seekController;

    // Timers
    public CountDownTimer    countDownTimer;
    /**
     * A java.util.Timer runs all of its tasks on one background thread. After cancel() it cannot
     * be scheduled again, so further use needs a new Timer.
     */
    public Timer             timer;
    public TimerTask         timerTask;

    // Dialogs
    public Dialog dialog;

    // Sensor
    public SensorManager sensorManager;
    public Sensor        sensor;

    public ScaleGestureDetector scaleGestureDetector;

    // ─────────────────────────────────────────────────────────────────────────
    // Playback data
    // ─────────────────────────────────────────────────────────────────────────

    public String mediaUrl;
    public String mediaTitle, assetName, assetId;
    public Video video;

    // ─────────────────────────────────────────────────────────────────────────
    // State flags
    // ─────────────────────────────────────────────────────────────────────────

    public boolean isFullscreen       = false;
    public boolean isPlaying          = false;
    public boolean isSeeking          = false;
    public boolean isPaused           = false;
    public boolean isAdPlaying        = false;
    /**
     * Starts true, so the controls count as shown until the first hide.
     */
    public boolean controlsVisible    = true;
    /**
     * Defaults to true, so content is treated as live until something clears the flag.
     */
    public boolean isLive             = true;
    public boolean isMuted            = false;
    public boolean isTouchEnabled     = true;
    public boolean isSensorEnabled    = false;
    public boolean isRotated          = false;
    public boolean isScaling          = false;

    /**
     * Starts at 0 for each new activity instance.
     */
    public int  retryCount = 0;
    /**
     * Reads 0 until the first touch is recorded.
     */
    public long lastTouchTime;

    // ─────────────────────────────────────────────────────────────────────────
    // Audio
    // ─────────────────────────────────────────────────────────────────────────

    public AudioFocusHelper audioFocusHelper;

    /**
     * Set in the constructor. It is always 0 on devices that are not televisions.
     */
    public int audioStreamType;

    public int initialVolume;

    // ─────────────────────────────────────────────────────────────────────────
    // Config / extras
    // ─────────────────────────────────────────────────────────────────────────

    public String assetData = null;
    /**
     * Read once per instance at construction, using the String overload of Keys.get.
     */
    public String resourceKey  = Keys.get("15");
    public Asset currentAsset;
    public String ratingCode   = null;
    public String serviceId    = null;
    public String channelId    = null;
    public String watermark    = null;
    public String watermarkText2 = null;
    public String errorMessage = null;


    /**
     * Final and created in the constructor, so it exists before any lifecycle callback runs.
     */
    public final VideoListener videoListener;

    static {
        // Runs once at class initialization, before the constructor or any native method of this
        // class.
        Keys.onInitialize(BrightcovePlayerActivity.class);
    }

    /**
     * Chooses the audio stream type by device kind. On a television Keys.get(16) decides it:
     * positive gives -208, zero gives 3, negative gives 106. On any other device it is 0.
     * initialVolume always starts at 0.
     */
    public BrightcovePlayerActivity() {
        int streamType;
        if (AppUtils.isTelevision()) {
            int streamKey = Keys.get(16);
            streamType = streamKey >= 0 ? streamKey != 0 ? -208 : 3 : 106;
        } else {
            streamType = 0;
        }
        audioStreamType = streamType;
        initialVolume = 0;
        videoListener = new VideoLoadListener();
    }

    public static native BrightcoveExoPlayerVideoView A5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView B5(BrightcovePlayerActivity activity);

    public static native boolean C5(BrightcovePlayerActivity activity);

    public static native boolean D5(BrightcovePlayerActivity activity, boolean value);

    public static native BrightcoveExoPlayerVideoView E5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView F5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView G5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView H5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView I5(BrightcovePlayerActivity activity);

    public static native void J5(BrightcovePlayerActivity activity, String text);

    public static native void K5(BrightcovePlayerActivity activity);

    public static native Object L5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView M5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView N5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView O5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView P5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView Q5(BrightcovePlayerActivity activity);

    public static native Object R5(BrightcovePlayerActivity activity);

    public static native BasePresenter S5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView T5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView U5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView V5(BrightcovePlayerActivity activity);

    public static native boolean W5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView X5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView Y5(BrightcovePlayerActivity activity);

    public static native void Z4(BrightcovePlayerActivity activity, ImageView imageView, ProgressBar progressBar, View view);

    public static native BrightcoveExoPlayerVideoView Z5(BrightcovePlayerActivity activity);

    public static native void a5(BrightcovePlayerActivity activity, ImageView imageView, ProgressBar progressBar, Object data);

    public static native BrightcoveExoPlayerVideoView a6(BrightcovePlayerActivity activity);

    public static native Video b5(BrightcovePlayerActivity activity, Video video);

    public static native BrightcoveExoPlayerVideoView b6(BrightcovePlayerActivity activity);

    public static native int c5(BrightcovePlayerActivity activity);

    public static native Object c6(BrightcovePlayerActivity activity);

    public static native ArrayList d5(BrightcovePlayerActivity activity);

    public static native boolean d6(BrightcovePlayerActivity activity);

    public static native ArrayList e5(BrightcovePlayerActivity activity);

    public static native Object e6(BrightcovePlayerActivity activity);

    public static native ArrayList f5(BrightcovePlayerActivity activity);

    public static native Object f6(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView g5(BrightcovePlayerActivity activity);

    public static native BrightcoveExoPlayerVideoView h5(BrightcovePlayerActivity activity);

    public static native Object i5(BrightcovePlayerActivity activity);

    public static native boolean j5(BrightcovePlayerActivity activity, Asset asset);

    public static native BrightcoveExoPlayerVideoView k5(BrightcovePlayerActivity activity);

    public static native String l5(BrightcovePlayerActivity activity);

    public static native boolean m5(BrightcovePlayerActivity activity);

    public static native boolean n5(BrightcovePlayerActivity activity);

    public static native boolean o5(BrightcovePlayerActivity activity);

    public static native Object p5(BrightcovePlayerActivity activity);

    public static native void q5(BrightcovePlayerActivity activity, String text);

    public static native Object r5(BrightcovePlayerActivity activity);

    public static native int s5(BrightcovePlayerActivity activity);

    public static native PlaybackTracker t5(BrightcovePlayerActivity activity);

    public static native PlaybackTracker u5(BrightcovePlayerActivity activity, PlaybackTracker tracker);

    public static native BrightcoveExoPlayerVideoView v5(BrightcovePlayerActivity activity);

    private native void v6(ImageView thumbnail, ProgressBar spinner, Object channelDetail);

    public static native Object w5(BrightcovePlayerActivity activity);

    private native void w6(ImageView playBtn, ProgressBar spinner, View thumbnail);

    public static native BrightcoveExoPlayerVideoView x5(BrightcovePlayerActivity activity);

    public static native Object y5(BrightcovePlayerActivity activity);

    public static native Object z5(BrightcovePlayerActivity activity);

    public native void A6(boolean value);

    public native void B6();

    public native void C6(boolean value);

    public native void D6();

    public final native void E6();

    public final native void F6();

    public native void G6();

    public final native void H6();

    @Override
    public native void showError(String message);

    public final native void I6();

    @Override
    public native void showUrlToken(String message);

    @Override
    public native void onTokenDateReceived();

    public native void J6(boolean value);

    public native void K6(boolean value);

    public final native void L6();

    public final native void M6();

    @Override
    public native void showAssetById(Asset asset);

    @Override
    public native int getLayoutId();

    public native void N6();

    public native void O6(boolean value);

    public final native void P6();

    @Override
    public native void showLoading(boolean shouldRetry);

    @Override
    public native void initViews();

    public native void Q6();

    public final native void R6();

    public native void S6(Object data);

    public native void T6();

    @Override
    public native void showAsset(Asset asset);

    @Override
    public native void setWatermarkMode(String s);

    public native void U6();

    @Override
    public native void startPlaybackWhenReady();

    @Override
    public native BasePresenter createPresenter();

    @Override
    public native boolean requiresGigyaLogin();

    @Override
    public native void showSingleAsset(Asset asset);

    /**
     * Receives every touch before child views do, and its return value decides whether the event
     * counts as handled.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent event);

    @Override
    public native void onSignedTokenLoaded(String message, String subtitleUrl);

    public final native void g6(String text);

    public native void h6();

    @Override
    public native void showWatermark(ResponseWatermark rw);

    public native void i6();

    public native void j6();

    @Override
    public native void showVersionAccepted(boolean success);

    public native void k6(boolean value);

    public native PlayerPresenter l6();

    @Override
    public native void showError(Throwable error);

    public native void m6();

    public final native void n6();

    public final native void o6(String text);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onBackPressed();

    @Override
    public native void onDestroy();

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void onStart();

    @Override
    public native void onStop();

    public native void p6(String first, String second, String third);

    @Override
    public native void processEvent(Event event);

    @Override
    public native void showOleAsset(OleAsset publicAsset);

    public native int q6();

    public native void r6(BaseVideoView view, BrightcoveMediaController controller);

    public native void s6();

    public native void t6(BaseVideoView view);

    public native void u6(BaseVideoView view, boolean value);

    @Override
    public native void update(Observable o, Object arg);

    @Override
    public native void showAssets(List items);

    public native void x6(boolean value);

    public native void y6();

    public native void z6();
}
