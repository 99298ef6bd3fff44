/*
 * Plays an asset's catalogue video in a Brightcove view, with its own controls, parental check,
 * playhead reports and error dialog. startPlaybackWhenReady takes the asset from the intent, or
 * looks it up by id. playMedia may first route through ParentalActivity and onActivityResult, then
 * asks the presenter for a signed token and a watermark. onSignedTokenLoaded calls loadVideo,
 * whose Catalog lookup ends in VideoLoadListener.onVideo taking audio focus and starting playback.
 * processEvent reports the playhead through sendPlayhead, listener classes drive and refresh the
 * controls, and receivers registered from onStart to onStop feed network and clock changes into
 * update().
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.watermark.ResponseWatermark;
import com.sky.skyplus.data.model.Ooyala.xdr.SendXDR;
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
import unnamed.GigyaProfileManager;
import unnamed.PlaybackTracker;
import unnamed.PlayerPresenter;
import unnamed.RatingFormatter;
import unnamed.SeekController;
import unnamed.TokenManager;

/**
 * Acts as the presenter's PlayerView, as the Observer of both broadcast receivers, and as an
 * EventListener that initViews registers for every player event (EventEmitter.ANY).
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
         * Used only to reach the AudioManager system service, each time focus is requested or
         * given back.
         */
        public Context context;
        /**
         * requestAudioFocus assigns this only on the AudioFocusRequest path; on the older path it
         * keeps whatever value it had.
         */
        public AudioFocusRequest focusRequest;

        static {
            Keys.onInitialize(AudioFocusHelper.class);
        }

        public AudioFocusHelper(Context context) {
            this.context = context;
        }

        /**
         * Called from VideoLoadListener.onVideo just before start. On the AudioFocusRequest path
         * the built request is kept in focusRequest for abandonAudioFocus; the other path passes a
         * null listener.
         */
        public void requestAudioFocus() {
            int sdkInt = Build.VERSION.SDK_INT;
            int gainKey = Keys.get(13);
            int focusGain;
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
            if (sdkInt >= (sdkKey >= 0 ? sdkKey != 0 ? 26 : 5 : 135)) {
                focusRequest = new AudioFocusRequest.Builder(focusGain).build();
                getAudioManager().requestAudioFocus(focusRequest);
            } else {
                AudioManager manager = getAudioManager();
                int streamKey = Keys.get(15);
                manager.requestAudioFocus(null, streamKey >= 0 ? streamKey != 0 ? 3 : 139 : 16, focusGain);
            }
        }

        public final AudioManager getAudioManager() {
            return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        /**
         * Gives the audio focus back.
         */
        public void abandonAudioFocus() {
            // The request is given back only when one was built; otherwise the listener-less call
            // matches focus that was taken with a null listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
                getAudioManager().abandonAudioFocusRequest(focusRequest);
            } else {
                getAudioManager().abandonAudioFocus(null);
            }
        }
    }

    /**
     * Inner class, so it can scale the activity's brightcovePlayerView and set isScaling;
     * scaleFactor carries the zoom from one pinch to the next.
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public float scaleFactor = 1.0f;

        static {
            Keys.onInitialize(BrightcovePlayerActivity.PinchZoomListener.class);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Clamps the running product to [1, 2]. At 1.8 a pinch factor of 1.25 gives 2.25, kept
            // at 2.0; at 1.2 a factor of 0.5 gives 0.6, kept at 1.0, so the video is never drawn
            // smaller than its view.
            scaleFactor = Math.max(1.0f, Math.min(scaleFactor * detector.getScaleFactor(), 2.0f));
            brightcovePlayerView.setScaleX(scaleFactor);
            brightcovePlayerView.setScaleY(scaleFactor);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // isScaling stays true from the start of a pinch until onScaleEnd.
            isScaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            isScaling = false;
        }
    }

    /**
     * One instance, built in the constructor, receives the result of every Catalog.findVideoByID
     * call made by loadVideo.
     */
    class VideoLoadListener extends VideoListener {

        static {
            Keys.onInitialize(BrightcovePlayerActivity.VideoLoadListener.class);
        }

        @Override
        public void onError(List errors) {
            // The catalogue's errors are joined into one message for the error dialog.
            showError(AppUtils.join(errors));
        }

        /**
         * Plays the loaded video from the position asked for (BUNDLE_TIME, in seconds), if any.
         */
        @Override
        public void onVideo(Video loaded) {
            video = loaded;
            // The view is emptied first so the new video replaces any earlier one, as after
            // onNewIntent or a retry.
            brightcovePlayerView.clear();
            brightcovePlayerView.add(loaded);
            double time = getIntent().getDoubleExtra("BUNDLE_TIME", -1);
            if (time > 0) {
                // Converts seconds to milliseconds: a BUNDLE_TIME of 95.5 seeks to 95500 ms. The
                // default -1, and 0, leave playback at the start.
                brightcovePlayerView.seekTo((long) (time * 1000));
            }
            // Focus is taken before start so the video begins with the audio focus held.
            audioFocusHelper.requestAudioFocus();
            brightcovePlayerView.start();
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Services / Data
    // ─────────────────────────────────────────────────────────────────────────

    public BrightcoveMediaController mediaController;
    /**
     * Created and registered in onStart and unregistered in onStop; its observable reports to
     * update().
     */
    public BroadcastReceiverDateChange dateChangeReceiver;
    /**
     * update() reads a Boolean argument as the network state: FALSE pauses behind an error, and
     * TRUE resumes.
     */
    public BroadcastReceiverNetwork networkReceiver;

    public AssetLoader assetLoader;
    public AdController adController;
    public PlaybackTracker playbackTracker;
    public SeekController seekController;

    // Timers
    public CountDownTimer    countDownTimer;
    public Timer             timer;
    public TimerTask         timerTask;

    // Dialogs
    public Dialog dialog;

    // Sensor
    public SensorManager sensorManager;
    public Sensor        sensor;

    /**
     * Built in initViews; dispatchTouchEvent feeds it every touch.
     */
    public ScaleGestureDetector scaleGestureDetector;

    // ─────────────────────────────────────────────────────────────────────────
    // Playback data
    // ─────────────────────────────────────────────────────────────────────────

    public String mediaUrl;
    public String mediaTitle, assetName, assetId;
    /**
     * The last video the catalogue returned, set in VideoLoadListener.onVideo.
     */
    public Video video;

    // ─────────────────────────────────────────────────────────────────────────
    // State flags
    // ─────────────────────────────────────────────────────────────────────────

    public boolean isFullscreen       = false;
    /**
     * isPlaying and isPaused are kept by processEvent from DID_PLAY, DID_PAUSE and COMPLETED.
     */
    public boolean isPlaying          = false;
    public boolean isSeeking          = false;
    public boolean isPaused           = false;
    public boolean isAdPlaying        = false;
    public boolean controlsVisible    = true;
    public boolean isLive             = true;
    public boolean isMuted            = false;
    public boolean isTouchEnabled     = true;
    public boolean isSensorEnabled    = false;
    public boolean isRotated          = false;
    public boolean isScaling          = false;

    public int  retryCount = 0;
    /**
     * Wall-clock milliseconds of the most recent touch, set in dispatchTouchEvent.
     */
    public long lastTouchTime;
    /**
     * The playhead (ms) last reported to the viewing history.
     */
    public int reportedPosition;

    // ─────────────────────────────────────────────────────────────────────────
    // Audio
    // ─────────────────────────────────────────────────────────────────────────

    public AudioFocusHelper audioFocusHelper;

    /**
     * The playback distance between PROGRESS reports. With 60000 ms last reported, the next report
     * comes at 90000 ms, or at 30000 ms after a seek back.
     */
    public static final int XDR_INTERVAL_MS = 30000;

    /**
     * Request code for ParentalActivity; onActivityResult acts only on results carrying it.
     */
    public static final int REQUEST_PARENTAL_NIP = 1001;

    /**
     * A locked asset waiting for the parental NIP, and whether the NIP was given for it.
     */
    public Object pendingMedia;
    public boolean parentalAccepted;

    /**
     * Set once in the constructor, to 0 on a device that is not a television.
     */
    public int audioStreamType;

    public int initialVolume;

    // ─────────────────────────────────────────────────────────────────────────
    // Config / extras
    // ─────────────────────────────────────────────────────────────────────────

    public String assetData = null;
    /**
     * Read from Keys when the activity is built, and passed to every Catalog in loadVideo.
     */
    public String resourceKey  = Keys.get("15");
    /**
     * Set by playMedia for Asset media. onSignedTokenLoaded takes its first rendition, and
     * update() reads its live end time.
     */
    public Asset currentAsset;
    public String ratingCode   = null;
    public String serviceId    = null;
    public String channelId    = null;
    public String watermark    = null;
    public String watermarkText = null;
    /**
     * The last message given to showError, or the unexpected-error text when that was null.
     * update() compares it with the network error text to decide whether it may dismiss the
     * dialog.
     */
    public String errorMessage = null;


    /**
     * Final and built in the constructor, so every loadVideo call reports to the same listener.
     */
    public final VideoListener videoListener;

    static {
        Keys.onInitialize(BrightcovePlayerActivity.class);
    }

    /**
     * Chooses audioStreamType by whether the device is a television, then builds videoListener.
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

    /**
     * True when the account's parental control is on and the asset's rating is above the maximum
     * rating it allows (G, PG, PG13, R, NC17: the catalogue's A, B, B15, C, D; AA is for
     * children), so the parental NIP is asked for before playing it.
     */
    public static boolean isParentalLocked(BrightcovePlayerActivity activity, Asset asset) {
        UserGigya user = GigyaProfileManager.getGigyaUser();
        // Nothing is locked when there is no user or profile data, when the parental status is
        // anything but 1, or when the asset has no metadata.
        if (user == null || user.getData() == null || !Integer.valueOf(1).equals(user.getData().getPcStatus())
                || asset.getMetadata() == null) {
            return false;
        }
        List<String> allowed = java.util.Arrays.asList("G", "PG", "PG13", "R", "NC17");
        List<String> rated = java.util.Arrays.asList("A", "B", "B15", "C", "D");
        String rating = RatingFormatter.format(asset.getMetadata().getRating());
        // AA counts as 0. Any other rating takes its place in either list: B15 gives 2 and PG13
        // gives 2. A rating in neither list gives -1, which no maximum is below, so it is never
        // locked.
        int level = rating.equals("AA") ? 0 : Math.max(rated.indexOf(rating), allowed.indexOf(rating));
        // Locked when the level is above the maximum's index: B15 (2) against PG (1) is locked,
        // but against PG13 (2) it is not. A maximum missing from the list gives -1, so every
        // listed rating, AA included, is locked.
        return level > allowed.indexOf(user.getData().getMaxRating());
    }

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


    public final native void I6();

    @Override
    public native void showUrlToken(String message);


    public native void J6(boolean value);

    public native void K6(boolean value);

    public final native void L6();

    public final native void M6();



    public native void N6();

    public native void O6(boolean value);

    public final native void P6();



    public native void Q6();

    public final native void R6();


    public native void T6();


    @Override
    public native void setWatermarkMode(String s);

    public native void U6();




    @Override
    public native void showSingleAsset(Asset asset);




    /**
     * Reports where the video is (its playhead, in seconds) to the viewing history of the profile.
     */
    public void sendPlayhead() {
        // The position is in milliseconds. Nothing is sent before loadVideo has set a video id, or
        // while the position is 0 or less.
        int position = brightcovePlayerView.getCurrentPosition();
        if (currentVideoId == null || position <= 0) {
            return;
        }
        // Stored before sending, so the PROGRESS check in processEvent counts the next interval
        // from this point.
        reportedPosition = position;
        SendXDR xdr = new SendXDR();
        xdr.setVideoId(currentVideoId);
        // Whole seconds: 95400 ms is sent as 95.
        xdr.setPlayheadSeconds(position / 1000L);
        getPlayerPresenter().sendXdr(xdr);
    }


    public native void i6();

    public native void j6();

    @Override
    public native void showVersionAccepted(boolean success);

    public native void k6(boolean value);



    public native void m6();

    public final native void n6();

    public final native void o6(String text);

    /**
     * The parental NIP: the right one plays the asset; otherwise the player closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PARENTAL_NIP) {
            if (resultCode == RESULT_OK) {
                // This acceptance lets the following playMedia call pass the lock.
                parentalAccepted = true;
                playMedia(pendingMedia);
            } else {
                // Any result other than RESULT_OK, backing out included, closes the player instead
                // of playing the locked asset.
                finish();
            }
        }
    }








    public native void p6(String first, String second, String third);


    @Override
    public native void showOleAsset(OleAsset publicAsset);

    public native int q6();


    public native void s6();


    public native void u6(BaseVideoView view, boolean value);

    /**
     * From the receivers: without network the video pauses behind an error, and plays on when the
     * network is back; after a change of the date, time or time zone a live programme's end is
     * checked again.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (Boolean.FALSE.equals(arg)) {
            brightcovePlayerView.pause();
            showError(getString(R.string.error_network));
        } else if (Boolean.TRUE.equals(arg)) {
            // Only a dialog showing the network error is dismissed and playback resumed; a dialog
            // for any other error stays open.
            if (dialog != null && getString(R.string.error_network).equals(errorMessage)) {
                dialog.dismiss();
                brightcovePlayerView.start();
            }
        } else if (currentAsset != null && currentAsset.getMetadata() != null && currentAsset.getMetadata().getLiveEndTime() != null) {
            // The pending live-end timer is cancelled before a new check is scheduled, so only one
            // check is pending at a time.
            if (liveEndTimer != null) {
                liveEndTimer.cancel();
            }
            scheduleLiveEndCheck();
        }
    }

    @Override
    public native void showAssets(List items);


    public native void y6();

    public native void z6();

    // ─────────────────────────────────────────────────────────────────────────
    // Screen
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public int getLayoutId() {
        return R.layout.activity_brightcove_player;
    }

    @Override
    public BasePresenter createPresenter() {
        return new PlayerPresenter();
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    /**
     * Casts the base class's presenter, which createPresenter builds as a PlayerPresenter.
     */
    public PlayerPresenter getPlayerPresenter() {
        return (PlayerPresenter) presenter;
    }

    /**
     * Puts the controls over the video view and listens for its events, then starts playback.
     */
    @Override
    public void initViews() {
        // The audio helper and the gesture detector are created here, before any video loads;
        // onVideo and dispatchTouchEvent rely on them.
        audioFocusHelper = new AudioFocusHelper(this);
        scaleGestureDetector = new ScaleGestureDetector(this, new PinchZoomListener());
        // The controller draws the player_controls layout over brightcovePlayerView; setUpControls
        // then finds its buttons inside that view.
        mediaController = new BrightcoveMediaController(brightcovePlayerView, R.layout.player_controls);
        setUpControls(brightcovePlayerView, mediaController);
        // ANY sends every player event to processEvent, in addition to the six types that
        // setUpControls registers for the controls.
        brightcovePlayerView.getEventEmitter().on(EventEmitter.ANY, this);
        super.initViews();
    }

    /**
     * Wires the controls: play/pause, the seek bar, skip ahead, fullscreen, and a tap on the
     * video or on the controls to show or hide them.
     */
    public void setUpControls(BaseVideoView view, BrightcoveMediaController controller) {
        view.setOnClickListener(new VideoViewClickListener(this, view));
        // A tap on the controls layer only hides them, while a tap on the video toggles them
        // (VideoViewClickListener).
        view.findViewById(R.id.player_controls).setOnClickListener(new ControlsClickListener(this));
        view.findViewById(R.id.btn_play).setOnClickListener(new PlayButtonClickListener(this));
        view.findViewById(R.id.player_skip).setOnClickListener(new SkipClickListener(this));
        view.findViewById(R.id.exo_fullscreen).setOnClickListener(new FullscreenClickListener(this));
        SeekBarClickListener seekBarListener = new SeekBarClickListener(this, view, controller);
        // The seek bar is assigned after construction. It has to be set before any click, because
        // onClick reads its progress.
        seekBarListener.seekBar = view.findViewById(R.id.player_seek_bar);
        seekBarListener.seekBar.setOnClickListener(seekBarListener);
        VideoEventListener eventListener = new VideoEventListener(this, view);
        // One VideoEventListener calls updateControls on each of these six event types.
        for (String type : new String[]{EventType.DID_PLAY, EventType.DID_PAUSE, EventType.DID_SEEK_TO,
                EventType.PROGRESS, EventType.VIDEO_DURATION_CHANGED, EventType.COMPLETED}) {
            view.getEventEmitter().on(type, eventListener);
        }
    }

    /**
     * Shows the view's position and duration on the controls, and play or pause on its button.
     */
    public void updateControls(BaseVideoView view) {
        int position = view.getCurrentPosition();
        int duration = view.getDuration();
        SeekBar seekBar = view.findViewById(R.id.player_seek_bar);
        // A negative duration gives the bar a maximum of 0.
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        TextView time = view.findViewById(R.id.player_time);
        // Positions are in milliseconds and formatElapsedTime takes seconds: 65000 and 2530000
        // show as 01:05 / 42:10. With no duration, only 01:05 shows.
        String positionText = android.text.format.DateUtils.formatElapsedTime(position / 1000);
        time.setText(duration > 0 ? positionText + " / " + android.text.format.DateUtils.formatElapsedTime(duration / 1000) : positionText);
        Button play = view.findViewById(R.id.btn_play);
        // The label names what a tap will do: pause while the video is playing, play otherwise.
        play.setText(view.isPlaying() ? R.string.player_pause : R.string.player_play);
    }

    /**
     * Enters or leaves fullscreen: landscape without the title bar, or back to the sensor's
     * orientation.
     */
    public void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
        if (playerTitleSection != null) {
            // The title section is hidden or shown only when the layout has one.
            playerTitleSection.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        }
        // On leaving fullscreen, UNSPECIFIED lets the system choose the orientation again.
        setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Playback
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Plays the asset the intent names (BUNDLE_ASSET), or looks it up first by its id
     * (BUNDLE_ASSET_ID).
     */
    @Override
    public void startPlaybackWhenReady() {
        Object media = getIntent().getSerializableExtra("BUNDLE_ASSET");
        String id = getIntent().getStringExtra("BUNDLE_ASSET_ID");
        // A full asset in the intent wins over an id, and with neither extra nothing plays.
        // RetryClickListener and onNewIntent call this method again.
        if (media != null) {
            playMedia(media);
        } else if (id != null) {
            showProgress();
            // The progress shown here is hidden by showAssetById or showError, since both call
            // dismissProgress.
            getPlayerPresenter().requestAssetById(id);
        }
    }

    @Override
    public void showAssetById(Asset asset) {
        dismissProgress();
        // A lookup that found nothing ends in the unexpected-error dialog.
        if (asset == null) {
            showError(getString(R.string.common_unexpected_error));
        } else {
            playMedia(asset);
        }
    }

    @Override
    public void showAsset(Asset asset) {
        // A null asset is ignored here, unlike in showAssetById.
        if (asset != null) {
            playMedia(asset);
        }
    }

    /**
     * Makes the media current and asks for the playback token, then its watermark. A locked asset
     * first asks for the parental NIP (ParentalActivity).
     */
    public void playMedia(Object media) {
        // Only Asset media can be locked; any other media skips the parental check.
        if (media instanceof Asset && !parentalAccepted && isParentalLocked(this, (Asset) media)) {
            pendingMedia = media;
            // The media waits in pendingMedia, and onActivityResult plays it when the NIP is
            // right.
            startActivityForResult(new Intent(this, ParentalActivity.class), REQUEST_PARENTAL_NIP);
            return;
        }
        // Cleared so that one acceptance covers only this media, and the next asset is checked
        // again.
        parentalAccepted = false;
        currentMedia = media;
        // Id, name and title are refreshed only for an Asset; other media leave the previous
        // values in place.
        if (media instanceof Asset) {
            currentAsset = (Asset) media;
            assetId = currentAsset.getId();
            assetName = currentAsset.getName();
            mediaTitle = currentAsset.getDisplayName();
        }
        onMediaLoaded(media);
        showLoading(true);
        UserGigya user = GigyaProfileManager.getGigyaUser();
        // The token request carries the device's ANDROID_ID, the profile's account id (null
        // without a profile) and the stored token.
        getPlayerPresenter().requestSignedToken(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                user != null && user.getData() != null ? user.getData().getSkyAccountId() : null,
                TokenManager.getInstance().getToken(null));
        // The watermark request uses assetName, which is set above only for Asset media.
        getPlayerPresenter().requestWatermark(assetName, TokenManager.getInstance().getToken(null));
    }

    @Override
    public void onSignedTokenLoaded(String jwt, String adConfigId) {
        // Only the first rendition's video id is loaded. An asset with no renditions ends in the
        // unexpected-error dialog.
        if (currentAsset != null && currentAsset.getRenditions() != null && !currentAsset.getRenditions().isEmpty()) {
            loadVideo(currentAsset.getRenditions().get(0).getVideoId());
        } else {
            showLoading(false);
            showError(getString(R.string.common_unexpected_error));
        }
    }

    /**
     * The device clock differs from the server's; playback goes on.
     */
    @Override
    public void onTokenDateReceived() {
    }

    /**
     * Asks the catalogue for the video; videoListener plays it.
     */
    public final void loadVideo(String videoId) {
        // Set before the lookup, so sendPlayhead reports against this video once it plays.
        currentVideoId = videoId;
        // A new Catalog is built on each call, with the player's event emitter and resourceKey;
        // the result arrives at videoListener's onVideo or onError.
        new Catalog(brightcovePlayerView.getEventEmitter(), resourceKey, null).findVideoByID(videoId, videoListener);
    }

    @Override
    public void showLoading(boolean show) {
        if (mProgressVideo != null) {
            mProgressVideo.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showWatermark(ResponseWatermark rw) {
        // The response is stored, and the watermarks are scheduled again from it.
        responseWatermark = rw;
        rescheduleWatermarks();
    }

    /**
     * Player events: the position shows on the controls (VideoEventListener); here the loading
     * indicator follows the video, the playhead is reported on pause, at the end and every
     * XDR_INTERVAL_MS of playback, and an error offers to retry or close.
     */
    @Override
    public void processEvent(Event event) {
        switch (event.getType()) {
            case EventType.DID_PLAY:
                // DID_PLAY also hides the loading indicator that playMedia turned on.
                isPlaying = true;
                isPaused = false;
                showLoading(false);
                break;
            case EventType.DID_PAUSE:
                isPlaying = false;
                isPaused = true;
                sendPlayhead();
                break;
            case EventType.PROGRESS:
                // Math.abs makes a jump backwards count as well as playback forwards.
                if (Math.abs(brightcovePlayerView.getCurrentPosition() - reportedPosition) >= XDR_INTERVAL_MS) {
                    sendPlayhead();
                }
                break;
            case EventType.COMPLETED:
                isPlaying = false;
                // The final position is reported when the video ends.
                sendPlayhead();
                break;
            case EventType.ERROR:
                showLoading(false);
                // The event's ERROR_MESSAGE property becomes the dialog text.
                showError(String.valueOf(event.getProperty(Event.ERROR_MESSAGE)));
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(Throwable error) {
        // A null throwable falls through to the default message in showError(String).
        showError(error != null ? error.getMessage() : null);
    }

    /**
     * An error dialog: retry starts playback again, close leaves the player.
     */
    @Override
    public void showError(String message) {
        dismissProgress();
        showLoading(false);
        // The message is stored even when no dialog is shown below, so update() compares against
        // the latest one.
        errorMessage = message != null ? message : getString(R.string.common_unexpected_error);
        // Only one error dialog shows at a time, and none once the activity is finishing.
        if (isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.player_retry, new RetryClickListener(this))
                .setNegativeButton(R.string.player_close, new CloseClickListener(this))
                .create();
        // Any dismissal clears the dialog field, which lets the next error open a new dialog.
        dialog.setOnDismissListener(new ErrorDialogDismissListener(this));
        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        lastTouchTime = System.currentTimeMillis();
        // Every touch reaches the detector before the views, so a pinch over the controls still
        // zooms the video.
        scaleGestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Another asset to play in this same player (it is brought to front with the new intent).
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes startPlaybackWhenReady and onVideo read the new intent's extras.
        setIntent(intent);
        // The old video is removed before the new one loads.
        brightcovePlayerView.clear();
        startPlaybackWhenReady();
    }

    /**
     * Listens for date and network changes while the player is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Fresh receivers are made on each start, and update() watches both.
        dateChangeReceiver = new BroadcastReceiverDateChange();
        dateChangeReceiver.observable.addObserver(this);
        // Date, time and time-zone changes all go to the date receiver.
        IntentFilter dateFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        dateFilter.addAction(Intent.ACTION_TIME_CHANGED);
        dateFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(dateChangeReceiver, dateFilter);
        networkReceiver = new BroadcastReceiverNetwork();
        networkReceiver.observable.addObserver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each unregister pairs with a registration made in onStart.
        unregisterReceiver(dateChangeReceiver);
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            // The dialog is dismissed so it is not left attached to a destroyed activity.
            dialog.dismiss();
        }
        if (audioFocusHelper != null) {
            // Gives back the audio focus that onVideo took.
            audioFocusHelper.abandonAudioFocus();
        }
        super.onDestroy();
    }
}
