/*
 * Abstract base activity that hosts a Brightcove video view, finds it in whatever layout a
 * subclass sets, and forwards each Android lifecycle callback to a LifecycleUtil, while also
 * managing Picture-in-Picture, a Flutter overlay and timed watermarks. Subclasses implement
 * startPlaybackWhenReady, which initViews triggers. setContentView must run so initPlayer can
 * locate the video view, and onCreate holds the saved state until that happens. A repeating Wi-Fi
 * Direct and display check stops playback when an external screen appears, and live assets get a
 * four-hour refresh timer followed by a one-minute continue prompt. The static activeInstance weak
 * reference points at the activity currently in PiP, so a newly resumed player can finish it.
 */
package com.sky.skyplus.presentation.ui.base;

import android.app.ActivityManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventLogger;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.pictureinpicture.PictureInPictureManager;
import com.brightcove.player.util.LifecycleUtil;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.watermark.ResponseWatermark;
import com.sky.skyplus.data.model.Ooyala.watermark.Watermark;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.Flight_;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.widgets.AspectRatioFlutterView;
import com.sky.skyplus.presentation.ui.widgets.CustomDialogProgressIndicator;
import com.sky.skyplus.presentation.ui.widgets.NextEpisodeView;
import com.sky.skyplus.presentation.ui.widgets.brightcove.SkyExoPlayerVideoView;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.BasePresenter;
import unnamed.DateUtils;
import unnamed.FeatureFlags;
import unnamed.FlutterOverlayController;
import unnamed.GigyaProfileManager;
import unnamed.MvpView;
import unnamed.PlayerComponentsProvider;
import unnamed.PlaybackTracker;
import unnamed.ServiceLocator;
import unnamed.WatermarkPositioner;

/**
 * Base Activity for playing Brightcove SDK videos.
 */
@ListensFor(events = "activitySaveInstanceState")
public abstract class BaseBrightcovePlayerActivity <V extends MvpView, P extends BasePresenter<V>> extends CustomKActivityBase<V, P> implements PlayerComponentsProvider, PlaybackTracker.Listener {

    // ========== Static Fields ==========
    public static long sessionTimeoutMs = 4 * 60 * 60 * 1000;
    /**
     * Window the continue dialog stays open before the activity finishes on its own: 60 * 1000 =
     * 60,000 ms, one minute. The session timer above is 4 * 60 * 60 * 1000 = 14,400,000 ms, four
     * hours.
     */
    public static long continueTimeoutMs = 60 * 1000;
    /**
     * Set only while an instance is in Picture-in-Picture, and cleared when PiP ends or the
     * activity is destroyed. Being weak, it never keeps a finished activity alive, so get() can
     * return null.
     */
    public static WeakReference<BaseBrightcovePlayerActivity> activeInstance;
    public static final String logTag = "BaseBrightcovePlayerActivity";

    // ========== View Bindings ==========
    @BindView(R.id.brightcove_player) public SkyExoPlayerVideoView mBrightcovePlayer;
    @BindView(R.id.brightcove_player_container) public ViewGroup mBrightcovePlayerContainer;
    @BindView(R.id.flutter_overlay_container) public ViewGroup flutterViewContainer;
    @BindView(R.id.logo_img) public ImageView logoPlayerImageView;
    @BindView(R.id.watermark) public TextView waterMarkView;
    @BindView(R.id.guidelineTop) public Guideline guidelineTop;
    @BindView(R.id.guidelineLeft) public Guideline guidelineLeft;
    @BindView(R.id.constrainLayout) public ConstraintLayout constrainlayout;
    @BindView(R.id.videoProgressBar) public ProgressBar mProgressVideo;
    @BindView(R.id.playerTitleBar) public RelativeLayout playerTitleSection;
    @BindView(R.id.watchNext) public NextEpisodeView nextEpisodeButton;

    // ========== Core Components ==========
    public BrightcoveExoPlayerVideoView brightcovePlayerView;
    public LifecycleUtil lifecycleUtil;
    public EventLogger eventLogger;
    public CustomDialogProgressIndicator progressDialog;
    public FlutterOverlayController overlayController;
    public WifiP2pManager wifiP2pManager;
    public WifiP2pManager.Channel wifiP2pChannel;
    public AlertDialog.Builder alertDialogBuilder;

    // ========== State & Control ==========
    public CountDownTimer liveRefreshTimer;
    public CountDownTimer liveEndTimer;
    public CountDownTimer alertTimer;

    /**
     * initViews sets both permission flags to true, and onRequestPermissionsResult also sets them.
     * startPlaybackWhenReady is called after either.
     */
    public boolean permissionGranted = false;
    public boolean permissionChecked = false;
    public String lastTitle = null;
    public double scaleFactor = 0.0;
    /**
     * Interval between repeated Wi-Fi Direct and display checks: 10,000 ms, so a clean result
     * re-posts the checker every ten seconds.
     */
    public final int WIFI_CHECK_DELAY_MS = 10000;
    /**
     * Handler that the Wi-Fi checker is posted on. onStop and onDestroy remove the checker from it
     * so no check runs on a stopped activity.
     */
    public Handler mainHandler = new Handler();
    public Runnable wifiConnectionChecker;
    public boolean isStarted;
    public boolean isResumed = false;
    /**
     * Makes sure the changeOrientation listener is added to the event emitter only once, even
     * though onResume runs many times.
     */
    public boolean isOrientationListenerRegistered = false;
    public Object currentMedia;
    public String currentVideoId;
    public boolean isFlutterAttached;
    /**
     * One-shot flag: when true, onResume and onPause leave the overlay controller alone. onResume
     * then clears it, so it covers only a single resume.
     */
    public boolean skipOverlayLifecycle;
    public boolean isLiveEligible = false;
    public int playbackType;
    public Bundle savedInstanceBundle;
    public UserProfile userProfile;
    public ArrayList<Asset> relatedAssets = null;
    /**
     * PiP bookkeeping. onPictureInPictureModeChanged sets isResumingFromPip, hasExitedPip and
     * isPipRequestedToFinish together when PiP ends. onPostResume clears isResumingFromPip,
     * onResume clears hasExitedPip, and isPipSupported records whether registration with the PiP
     * manager succeeded.
     */
    public boolean isClosingExplicitly = false;
    public boolean isPipRequestedToFinish = false;
    public boolean hasExitedPip = false;
    public boolean isResumingFromPip = false;
    public boolean isPipSupported;
    public AlertDialog continueDialog;
    /**
     * When true, seekToLastPosition seeks once to the tracker's stored position and then resets it
     * to false.
     */
    public boolean seekPerdent;

    // ========== Flutter Overlay ==========
    public FlutterView flutterView;
    /**
     * Match details sent to the PlaybackTracker when the current asset passes isBundesligaAsset.
     * Otherwise it is null, and the tracker is cleared too.
     */
    public PlaybackTracker.PlaybackInfo playbackInfo = null;

    public ResponseWatermark responseWatermark;
    public String watermarkMessage;
    /**
     * Every watermark show and hide timer is kept here so rescheduleWatermarks can cancel them all
     * before building a new schedule.
     */
    public List<CountDownTimer> watermarkTimers = new ArrayList<>();

    /**
     * Called by initViews and by onRequestPermissionsResult. The subclass decides what playback to
     * begin.
     */
    public abstract void startPlaybackWhenReady();

    /**
     * Clears the flag set when leaving Picture-in-Picture once the activity has fully resumed.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        // Cleared here, after the whole resume sequence, so isTransitioning still reports true
        // during the onResume that follows leaving PiP.
        isResumingFromPip = false;
    }

    // ========== Initialization ==========

    /**
     * Sets up the profile, the progress dialog and the Wi-Fi Direct check, then starts playback.
     */
    @Override
    public void initViews() {
        // Both flags are set true just before the check below, so startPlaybackWhenReady runs on
        // every call. The Wi-Fi task is created here, but it runs only once it is posted to
        // mainHandler.
        this.permissionGranted = true;
        this.permissionChecked = true;
        userProfile = GigyaProfileManager.getCurrentProfile();

        // The dialog is created here, so showProgress and dismissProgress do nothing until
        // initViews has run.
        progressDialog = new CustomDialogProgressIndicator(this);
        wifiP2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        wifiConnectionChecker = createWifiCheckTask();

        if (this.permissionChecked && this.permissionGranted) {
            startPlaybackWhenReady();
        }
    }

    /**
     * Sets the content view and wires up the video view found in it.
     *
     * @param layoutResID The resource ID of the layout to set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The search starts at the window's content root, so a video view anywhere in the inflated
        // layout is found.
        initPlayer(findViewById(android.R.id.content));
    }

    /**
     * Sets the content view and wires up the video view found in it.
     *
     * @param view The view to set.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initPlayer(view);
    }

    @Override
    public void setContentView(View viewLayout, ViewGroup.LayoutParams params) {
        super.setContentView(viewLayout, params);
        // Like the other two overloads, this one routes the given view to initPlayer so the video
        // view is located right after the content is set.
        initPlayer(viewLayout);
    }

    /**
     * Finds the video view within a view and sets up the lifecycle handling and the event logger for it.
     */
    public final void initPlayer(View view) {
        // Runs only the first time. Later setContentView calls keep the existing player view and
        // lifecycle helper.
        if (brightcovePlayerView == null) {
            findVideoView(view);

            if (brightcovePlayerView == null) {
                throw new IllegalStateException("A BaseVideoView must be wired up to the layout.");
            } else {
                // Order matters: PiP registration needs brightcovePlayerView, and
                // lifecycleUtil.onCreate receives the bundle that onCreate stored when the view
                // did not exist yet.
                lifecycleUtil = new LifecycleUtil(brightcovePlayerView);
                registerPictureInPicture();
                lifecycleUtil.onCreate(savedInstanceBundle, this);
                eventLogger = new EventLogger(brightcovePlayerView.getEventEmitter(), true, this.getClass().getSimpleName());
            }
        }
        // The stored bundle is cleared after one use, so a later setContentView cannot replay old
        // saved state.
        savedInstanceBundle = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the video view is already wired and lifecycleUtil does not wrap it, the helper and
        // logger are created here with the live bundle. Otherwise the bundle is kept for
        // initPlayer, which runs once setContentView finds the view.
        if (brightcovePlayerView != null && (lifecycleUtil == null || lifecycleUtil.baseVideoView != brightcovePlayerView)) {
            lifecycleUtil = new LifecycleUtil(brightcovePlayerView);
            lifecycleUtil.onCreate(savedInstanceState, this);
            eventLogger = new EventLogger(brightcovePlayerView.getEventEmitter(), true, this.getClass().getSimpleName());
        } else {
            savedInstanceBundle = savedInstanceState;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. A denied or empty result calls onBackPressed, which
        // finishes the activity, but startPlaybackWhenReady is still called for both outcomes.
        if (requestCode == 1) {
            permissionChecked = true;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                onBackPressed();
            }

            startPlaybackWhenReady();
        }
    }

    // ========== Lifecycle callbacks ==========

    /**
     * Returns a Runnable that checks if the device is connected via Wi-Fi Direct (e.g., screen casting).
     * This function is intended to ensure playback is stopped when connected to an external display.
     */
    public final Runnable createWifiCheckTask() {
        // The task does nothing on TV devices or when no P2P service was obtained. This also stops
        // the cycle, because only handleConnectionInfo re-posts it.
        return () -> {
            if (wifiP2pManager == null || AppUtils.isTvDevice()) {
                return;
            }

            // The result listener reaches the activity through this weak reference and skips the
            // callback if the activity has been collected.
            WeakReference<BaseBrightcovePlayerActivity> activityRef = new WeakReference<>(this); // Weak reference to activity context

            // The P2P channel is created lazily on the first run and reused after that. onDestroy
            // closes it where the API allows and drops it.
            if (wifiP2pChannel == null) {
                wifiP2pChannel = wifiP2pManager.initialize(this, this.getMainLooper(), null);
            }
            WifiP2pManager.Channel channel = wifiP2pChannel;

            wifiP2pManager.requestConnectionInfo(channel, new WifiP2pManager.ConnectionInfoListener() {
                @Override
                public void onConnectionInfoAvailable(WifiP2pInfo info) {
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().handleConnectionInfo(info);
                    }
                }
            });
        };
    }

    /**
     * Handles the connection info result. Determines whether playback should be terminated based on whether
     * an external display (Wi-Fi Direct) is active.
     *
     * @param info Wi-Fi P2P connection info
     */
    public final void handleConnectionInfo(WifiP2pInfo info) {
        // Playback may continue only when no P2P group has formed and at most one display exists.
        // For example, one display and no group re-posts the check in 10,000 ms. A second display,
        // or a formed group, stops playback and shows a dialog whose OK button finishes the
        // activity.
        DisplayManager displayManager = (DisplayManager) getBaseContext().getSystemService(Context.DISPLAY_SERVICE);

        if (!info.groupFormed && displayManager.getDisplays().length <= 1) {
            mainHandler.postDelayed(wifiConnectionChecker, WIFI_CHECK_DELAY_MS);
        } else {
            brightcovePlayerView.stopPlayback();

            showErrorDialog(getString(R.string.error_external_share), R.string.dialogs_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
        }
    }

    /**
     * Saves the player state into the outgoing instance state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // lifecycleUtil is created only after the video view is found, so this null check covers a
        // save that happens before that point.
        if (lifecycleUtil != null) {

            lifecycleUtil.activityOnSaveInstanceState(outState);
        }
    }

    /**
     * Restarts the player unless the current asset is outside its live window.
     */
    @Override
    public void onRestart() {
        Log.v(logTag, "onRestart");
        super.onRestart();

        // When playbackType is 0 and the current Asset is outside its live window, the player is
        // not restarted. Every other case restarts it through lifecycleUtil.
        if (playbackType == 0
                && currentMedia instanceof Asset
                && !DateUtils.isWithinLiveWindow(((Asset) currentMedia).getMetadata().getLiveStartTime(), ((Asset) currentMedia).getMetadata().getLiveEndTime())) {
            return;
        }
        lifecycleUtil.onRestart();
    }

    /**
     * This resumes the {@link BrightcoveExoPlayerVideoView}.
     */
    @Override
    public void onResume() {
        Log.v(logTag, "onResume");
        super.onResume();

        // The tracker is re-bound to this activity's video view and listener before the overlay
        // resumes, so overlay callbacks reach this instance.
        if (overlayController != null && isFlutterAttached && !skipOverlayLifecycle) {
            PlaybackTracker tracker = (PlaybackTracker) ServiceLocator.INSTANCE.get();
            tracker.setVideoView(brightcovePlayerView);
            tracker.setListener(this);

            overlayController.resume();
        }

        if (skipOverlayLifecycle) {
            skipOverlayLifecycle = false;
        }

        // PiP is registered again on every resume. If another instance is the one in PiP it is
        // finished; otherwise finishOtherTasks removes unrelated tasks.
        registerPictureInPicture();
        hasExitedPip = false;
        if (activeInstance != null && !this.equals(activeInstance.get())) {
            activeInstance.get().finish();
        } else {
            finishOtherTasks(this, MainActivity.class.getName());
        }
        // While in PiP or just back from it, this returns before isResumed is set, the orientation
        // listener is added or the SDK is resumed.
        if (isTransitioning()) {
            return;
        }

        isResumed = true;

        // Same live-window guard as onRestart: an expired live Asset with playbackType 0 is not
        // resumed.
        if (currentMedia instanceof Asset
                && playbackType == 0
                && !DateUtils.isWithinLiveWindow(((Asset) currentMedia).getMetadata().getLiveStartTime(), ((Asset) currentMedia).getMetadata().getLiveEndTime())) {
            return;
        }
        if (!isOrientationListenerRegistered) {
            brightcovePlayerView.getEventEmitter().on("changeOrientation", this::applyRequestedOrientation);
            isOrientationListenerRegistered = true;
        }
        lifecycleUtil.activityOnResume();
    }

    /**
     * Applies the requested orientation change from an event.
     *
     * @param event The event containing the desired orientation.
     */
    private void applyRequestedOrientation(Event event) {
        // Reads the integer requestedOrientation property of the event and applies it to the
        // activity.
        setRequestedOrientation(event.getIntegerProperty("requestedOrientation"));
    }

    /**
     * This pauses the {@link BrightcoveExoPlayerVideoView}.
     * However if we are in PiP, no pause will occur.
     */
    @Override
    public void onPause() {
        Log.v(logTag, "onPause");
        super.onPause();

        // The overlay is paused before the PiP check, so it pauses even while the video keeps
        // playing in PiP.
        if (overlayController != null && !skipOverlayLifecycle) {
            overlayController.pause();
        }

        // In PiP the SDK is not paused and isResumed stays true, so the floating window keeps
        // playing.
        if (isInPipMode()) {
            return;
        }

        isResumed = false;
        lifecycleUtil.activityOnPause();
    }

    /**
     * Let the SDK know that the activity is being stopped.
     */
    @Override
    public void onStop() {
        Log.v(logTag, "onStop");
        super.onStop();
        if (overlayController != null) {
            overlayController.stop();
        }
        // The wifi checker is removed so no display check fires while stopped. When the user has
        // left PiP, stopping ends the activity instead of leaving it in the background.
        isStarted = false;
        lifecycleUtil.activityOnStop();
        mainHandler.removeCallbacks(wifiConnectionChecker);
        if (hasExitedPip) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // isStarted is read by onPictureInPictureModeChanged to decide whether leaving PiP should
        // finish the activity at once.
        isStarted = true;
        lifecycleUtil.activityOnStart();
    }

    /**
     * The activity is about to be destroyed.
     */
    @Override
    public void onDestroy() {
        Log.v(logTag, "onDestroy");
        // The overlay is torn down before super.onDestroy. isFlutterAttached is reset so no later
        // call tries to detach it again.
        if (overlayController != null) {
            overlayController.detach();
            overlayController.destroy();
            isFlutterAttached = false;
        }
        playbackInfo = null;
        super.onDestroy();
        activeInstance = null;

        // The activityDestroyed listener is registered before lifecycleUtil.activityOnDestroy, so
        // it is in place for that event during teardown and stops the logger.
        if (brightcovePlayerView != null) {
            brightcovePlayerView.getEventEmitter().on("activityDestroyed", this::stopLogger);
        }
        lifecycleUtil.activityOnDestroy();

        PictureInPictureManager.getInstance().unregisterActivity(this);

        // Only the live-session timers are cancelled here; watermark timers live in their own
        // list.
        cancelTimers();
        mainHandler.removeCallbacks(wifiConnectionChecker);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // WifiP2pManager.Channel.close exists only from API 27 (O_MR1). On older devices the
        // channel is just dropped.
        if (wifiP2pChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            wifiP2pChannel.close();
        }
        wifiP2pChannel = null;

        if (wifiP2pManager != null) {
            wifiP2pManager = null;
        }

        wifiConnectionChecker = null;
    }

    /**
     * Stops the EventLogger.
     */
    private void stopLogger(Event event) {
        // eventLogger is created only when a video view is wired, hence the null check.
        if (eventLogger != null) {
            eventLogger.stop();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Hands the leave hint to the PiP manager only when registration succeeded, so an activity
        // without PiP support never tries to enter it.
        if (isPipSupported) {
            PictureInPictureManager.getInstance().onUserLeaveHint();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // The super call is limited to API 26 and above, while the SDK manager is told of every
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
        PictureInPictureManager.getInstance().onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // Entering PiP records this instance as activeInstance. Leaving it sets all three exit
        // flags and clears the reference; if the activity is not started (the window was closed
        // while stopped), it finishes now.
        if (isInPictureInPictureMode) {
            activeInstance = new WeakReference<>(this);
        } else {
            isResumingFromPip = true;
            hasExitedPip = true;
            isPipRequestedToFinish = true;
            activeInstance = null;
            if (!isStarted) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Calls super.finish, skipping this class's finish override and its launcher handling.
        super.finish();
    }

    /**
     * Checks if the activity is currently in Picture-in-Picture (PiP) mode
     * or is transitioning between modes (e.g., just resumed from PiP).
     *
     * @return True if in PiP mode or transition state; false otherwise.
     */
    public boolean isTransitioning() {
        // Also true in the gap between leaving PiP and onPostResume, when isInPictureInPictureMode
        // is already false.
        return isResumingFromPip || isInPipMode();
    }

    /**
     * Override this method to handle each configuration change specifically and update the lifecycleUtil.
     *
     * @param newConfig the configuration changed passed to this activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The SDK is told of the change before super, then watermarks are rescheduled and the
        // tracker gets the new orientation, so watermark positions and overlay layout follow the
        // rotation.
        lifecycleUtil.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        rescheduleWatermarks();
        PlaybackTracker tracker = (PlaybackTracker) ServiceLocator.INSTANCE.get();
        tracker.onOrientationChanged(newConfig.orientation);
    }

    @Override
    public void finish() {
        // The activity finishes first. The launcher task is moved forward only when
        // isPipRequestedToFinish is true and hasExitedPip is false.
        super.finish();

        // After leaving PiP, bring the launcher task to front unless the PiP exit is still pending.
        if (isPipRequestedToFinish && !hasExitedPip) {
            bringLauncherToFront(this);
        }
    }

    /**
     * Moves the first task started from the launcher to the front.
     */
    public final void bringLauncherToFront(Context context) {
        // Walks the app's own tasks in the order getAppTasks returns them and moves the first one
        // whose base intent has CATEGORY_LAUNCHER. Tasks without categories are skipped.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

        for (ActivityManager.AppTask task : appTasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            Set<String> categories = info.baseIntent.getCategories();

            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                task.moveToFront();
                break;
            }
        }
    }

    /**
     *  Register with the PictureInPictureManager.
     */
    public final void registerPictureInPicture() {
        // Below API 26 nothing happens and isPipSupported keeps its current value. If building the
        // params or registering throws IllegalStateException, isPipSupported becomes false and a
        // warning is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                PictureInPictureParams params = (new PictureInPictureParams.Builder()).build();
                setPictureInPictureParams(params);
                PictureInPictureManager.getInstance().registerActivity(this, this.brightcovePlayerView);
                isPipSupported = true;
            } catch (IllegalStateException exception) {
                isPipSupported = false;
                Log.w(BaseBrightcovePlayerActivity.logTag, "This activity was not set to use Picture-in-Picture.");
            }
        }
    }

    /**
     * Provides the controller of the Flutter overlay.
     */
    public FlutterOverlayController getOverlayController() {
        // Returns a fresh lookup from the companion provider each time. showFlutterOverlay stores
        // the result in overlayController.
        return PlayerComponentsProvider.Companion.provideOverlayController();
    }

    /**
     * True only when isLiveEligible is set and the current media is inside its live or flight
     * window.
     */
    public boolean shouldShowLiveBanner() {
        return this.isLiveEligible && isCurrentlyLive();
    }

    /**
     * Checks whether the current asset or content is within its live time window.
     */
    public boolean isCurrentlyLive() {
        // For an Asset, both live times must be present, otherwise it is not live. For a Content
        // whose live flag is not FALSE, only the first flight of the first flight group is
        // checked.
        if (currentMedia instanceof Asset) {
            Asset asset = (Asset) currentMedia;
            if (asset.getMetadata() != null
                    && asset.getMetadata().getLiveStartTime() != null
                    && asset.getMetadata().getLiveEndTime() != null) {
                return DateUtils.isWithinLiveWindow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime());
            }
            return false;
        }

        if (currentMedia instanceof Content
                && !((Content) currentMedia).getLive().equals(Boolean.FALSE)) {
            Flight_ flight = ((Content) currentMedia).getFlights().get(0).getFlights().get(0);
            if (flight.getStart() != null && flight.getEnd() != null) {
                return DateUtils.isWithinFlightWindow(flight.getStart(), flight.getEnd());
            }
        }
        return false;
    }

    /**
     * The API check comes first, so isInPictureInPictureMode is called only on API 26 and above.
     */
    public boolean isInPipMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode();
    }

    /**
     * The attach flag doubles as the visibility answer, although the container stays GONE until
     * onOverlayReady.
     */
    public boolean isFlutterOverlayVisible() {
        return isFlutterAttached;
    }

    /**
     * An eligible asset detaches any existing overlay first and then attaches a new one with the
     * delayed resume. Any other media only hides an overlay that is already attached.
     */
    public void onMediaLoaded(Object media) {
        if (media instanceof Asset) {
            Asset asset = (Asset) media;
            this.updatePlaybackInfo(asset);

            if (isBundesligaAsset(asset)) {
                if (this.isFlutterOverlayVisible()) {
                    this.hideFlutterOverlay();
                }
                showFlutterOverlay(true);
            } else if (this.isFlutterOverlayVisible()) {
                this.hideFlutterOverlay();
            }
        } else if (this.isFlutterOverlayVisible()) {
            this.hideFlutterOverlay();
        }
    }

    /**
     * A start time that cannot be parsed becomes 0L. Ineligible assets clear both the field and
     * the tracker, so stale match data never outlives the asset.
     */
    public void updatePlaybackInfo(Asset asset) {
        if (isBundesligaAsset(asset)) {
            Date date = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
            playbackInfo = new PlaybackTracker.PlaybackInfo(asset.getMatchDay(), asset.getName(), date != null ? date.getTime() : 0L);
            PlaybackTracker tracker = (PlaybackTracker) ServiceLocator.INSTANCE.get();
            tracker.setPlaybackInfo(playbackInfo);
        } else {
            playbackInfo = null;
            PlaybackTracker tracker = (PlaybackTracker) ServiceLocator.INSTANCE.get();
            tracker.setPlaybackInfo(null); // Clear any existing info
        }
    }

    /**
     * Attaches the overlay without the one-second delayed resume, leaving the resume to the
     * overlay's lifecycle calls.
     */
    public void showFlutterOverlayNoDelay() {
        showFlutterOverlay(false);
    }

    public void showFlutterOverlay(boolean delay) {
        // Returns early when there is no player view, no container, or an overlay already
        // attached. In these cases, and when no controller is provided, isFlutterAttached stays
        // false.
        if (brightcovePlayerView == null || isFlutterAttached || flutterViewContainer == null) {
            return;
        }

        if (currentMedia instanceof Asset) {
            updatePlaybackInfo((Asset) currentMedia);
        }

        PlaybackTracker tracker = (PlaybackTracker) ServiceLocator.INSTANCE.get();
        tracker.setVideoView(brightcovePlayerView);
        tracker.setListener(this);

        // The controller is initialized once per process check, before attach needs it.
        overlayController = getOverlayController();
        if (overlayController == null) {
            return;
        }

        if (!overlayController.isInitialized()) {
            FlutterOverlayController.Companion.initialize(this);
        }

        // The Flutter view is built only once and kept in the container, so later attach calls
        // reuse it.
        if (flutterView == null) {
            FlutterSurfaceView surfaceView = new FlutterSurfaceView(this, true);
            flutterView = new AspectRatioFlutterView(this, surfaceView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            layoutParams.gravity = Gravity.CENTER;
            flutterView.setLayoutParams(layoutParams);
            flutterViewContainer.addView(flutterView);
        }

        // The container stays hidden after attach until onOverlayReady confirms an eligible asset,
        // so no half-loaded overlay is shown over the video.
        flutterViewContainer.setVisibility(View.GONE);

        overlayController.attach(flutterView, this, getLifecycle());

        // With delay true, the controller is resumed 1000 ms after attach on the main looper.
        if (delay) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    overlayController.resume();
                }
            }, 1000);
        }

        // Set only after every step above succeeds. hideFlutterOverlay and onDestroy use it to
        // decide whether a detach is needed.
        isFlutterAttached = true;
    }

    @Override
    public void onOverlayReady() {
        // The overlay becomes visible only when the current media is an Asset that still passes
        // isBundesligaAsset.
        if (!(currentMedia instanceof Asset)) {
            return;
        }

        Asset asset = (Asset) currentMedia;
        if (!this.isBundesligaAsset(asset)) {
            return;
        }

        if (flutterViewContainer != null) {
            flutterViewContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCloseRequested() {
        // Goes through this class's finish, so the PiP and launcher handling applies.
        finish();
    }

    @Override
    public void onMessage(String s) {
    }

    @Override
    public void onOverlayClosed() {
        hideFlutterOverlay();
    }

    /**
     * Remove Flutter overlay from current activity
     */
    public void hideFlutterOverlay() {
        // The container is hidden in every case, but the detach and stop happen only when an
        // overlay is attached, so repeated calls are harmless.
        if (flutterViewContainer != null) {
            flutterViewContainer.setVisibility(View.GONE);
        }

        if (overlayController != null && isFlutterAttached) {
            overlayController.detach();
            overlayController.stop();
            isFlutterAttached = false;
        }
    }

    /**
     * Determines if the given asset is eligible for Bundesliga features.
     * Checks if the feature flag is enabled and if the asset meta data exists.
     */
    public boolean isBundesligaAsset(Asset asset) {
        // The checks short-circuit in order: a null asset, a TV device or a disabled feature flag
        // returns false before the asset itself is queried.
        return asset != null
                && !AppUtils.isTvDevice()
                && FeatureFlags.isEnabled(FeatureFlags.Feature.BUNDESLIGA)
                && asset.isBundesligaMatch()
                && asset.getMetadata() != null;
    }

    // ========== UI Builders ==========
    public AlertDialog buildAlertDialog(int message, int okButton, DialogInterface.OnClickListener listener) {
        // Each builder call replaces the shared alertDialogBuilder field. TV devices use the
        // AppCompat alert theme. The dialog cannot be cancelled, and nothing is shown (null is
        // returned) once the activity is finishing.
        if (AppUtils.isTvDevice()) {
            alertDialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(this);
        }
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(okButton, listener);
        if (!isFinishing()) {
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return alertDialog;
        }
        return null;
    }

    public AlertDialog showErrorDialog(final String message,
                                        int okButton,
                                        DialogInterface.OnClickListener listener) {
        if (AppUtils.isTvDevice()) {
            alertDialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(this);
        }
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(okButton, listener);

        // A message containing the marker text gets an extra neutral button. Its listener can only
        // be set after show, because the button does not exist before that.
        if (message.contains("contenido.-14")) {
            alertDialogBuilder.setNeutralButton("Mas información", null);
        }

        if (!isFinishing()) {
            final AlertDialog alertDialog = alertDialogBuilder.create();


            if (message.contains("contenido.-14")) {
                alertDialog.setOnShowListener(dialog -> attachHelpButtonListener(alertDialog, dialog));
            }

            alertDialog.show();

            return alertDialog;
        }
        return null;
    }

    /**
     * Setting the button's own click listener replaces the dialog's default handler, so a press
     * swaps the text without closing the dialog.
     */
    public static void attachHelpButtonListener(final AlertDialog alertDialog, DialogInterface dialog) {
        final Button helpBtn = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

        helpBtn.setOnClickListener(view -> showAuthorizationHelp(alertDialog, helpBtn, view));
    }

    /**
     * Replaces the message with the authorization help string, then hides the button so the swap
     * happens only once.
     */
    public static void showAuthorizationHelp(AlertDialog alertDialog, Button helpBtn, View v) {
        TextView tv = (TextView) alertDialog.findViewById(android.R.id.message);

        if (tv != null) {
            tv.setText(R.string.error_player_authorization_help);
        }

        helpBtn.setVisibility(View.GONE);
    }

    /**
     * Same construction as the other builders, but with a negative button carrying a second
     * listener. Returns null when finishing.
     */
    public AlertDialog showTwoButtonDialog(final String message,
                                            int buttonText,
                                            DialogInterface.OnClickListener listener,
                                            int buttonTwoText,
                                            DialogInterface.OnClickListener listenerTwo) {
        if (AppUtils.isTvDevice()) {
            alertDialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(this);
        }
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(buttonText, listener);
        alertDialogBuilder.setNegativeButton(buttonTwoText, listenerTwo);
        if (!isFinishing()) {
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return alertDialog;
        }
        return null;
    }

    /**
     * Shows the dialog only when it exists, is not already showing and the activity is not
     * finishing, so repeated calls never stack dialogs.
     */
    public void showProgress() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Mirrors showProgress: it dismisses only a showing dialog on an activity that is not
     * finishing.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    // ========== Timers ==========
    public void cancelTimers() {
        // Each timer is cancelled and nulled, so a repeat call or a later null check sees no
        // leftover timer.
        if (liveRefreshTimer != null) {
            liveRefreshTimer.cancel();
            liveRefreshTimer = null;
        }
        if (liveEndTimer != null) {
            liveEndTimer.cancel();
            liveEndTimer = null;
        }
        if (alertTimer != null) {
            alertTimer.cancel();
            alertTimer = null;
        }
    }

    /**
     * Because the tick interval equals the total, onFinish fires once after 14,400,000 ms (four
     * hours) and hands over to scheduleLiveEndCheck.
     */
    public void startLiveRefreshTimer() {
        liveRefreshTimer = new CountDownTimer(sessionTimeoutMs, sessionTimeoutMs) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                scheduleLiveEndCheck();
            }
        };
        liveRefreshTimer.start();
    }

    /**
     * Assumes currentMedia is an Asset with a parseable live end time. Example: an end 30 minutes
     * away gives 1,800,000 ms until the prompt; an end already past shows it at once.
     */
    public void scheduleLiveEndCheck() {
        long timeDiff = DateUtils.parseDate(((Asset) currentMedia).getMetadata().getLiveEndTime()).getTime() - System.currentTimeMillis();

        if (timeDiff <= 0) {
            showContinueDialog();
            return;
        }

        liveEndTimer = new CountDownTimer(timeDiff, timeDiff) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showContinueDialog();
            }
        };

        liveEndTimer.start();
    }

    /**
     * The one-minute timer finishes the activity unless the user answers first. Continue resumes
     * the player, cancels both pending timers and restarts the four-hour cycle; Cancel finishes.
     */
    public void showContinueDialog() {
        // Declaring but not starting the new timer yet.
        alertTimer = new CountDownTimer(continueTimeoutMs, sessionTimeoutMs) {
            @Override
            public void onTick(long milisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (continueDialog != null && continueDialog.isShowing()) {
                    continueDialog.dismiss();
                }

                finish();
            }
        };

        continueDialog =  new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert)
                .setCancelable(false)
                .setMessage(R.string.played_message_continuos_played)
                .setPositiveButton(R.string.dialogs_continuos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (brightcovePlayerView != null && !brightcovePlayerView.isPlaying()) {
                            brightcovePlayerView.start();
                        }

                        if (liveEndTimer != null) {
                            liveEndTimer.cancel();
                        }

                        alertTimer.cancel();

                        startLiveRefreshTimer();
                    }
                })
                .setNegativeButton(R.string.dialogs_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }).create();

        // When finishing, neither the dialog nor its timer starts. Otherwise playback is paused
        // while the prompt is visible.
        if (!isFinishing()) {
            if (brightcovePlayerView != null && brightcovePlayerView.isPlaying()) {
                brightcovePlayerView.pause();
            }
            alertTimer.start();
            continueDialog.show();
        }
    }

    public void seekToLastPosition() {
        // Runs only while the one-shot flag is set and clears it afterwards. A stored position of
        // 0 or less, or no player view, means no seek.
        if (!seekPerdent) {
            return;
        }

        PlaybackTracker tracker = (PlaybackTracker) ServiceLocator.INSTANCE.get();
        if (tracker.getLastVideoFirstSeekTo() > 0 && brightcovePlayerView != null) {
            new StringBuilder().append("seekTo: getLastVideoFirstSeekTo = ").append(tracker.getLastVideoFirstSeekTo());
            brightcovePlayerView.seekTo(tracker.getLastVideoFirstSeekTo());
        }
        seekPerdent = false;
    }

    /**
     * Hiding first leaves the view hidden if showWatermark cannot show anything, for example when
     * the info is null.
     */
    public final void displayWatermark(Watermark watermarkInfo) {
        hideWatermark();
        showWatermark(watermarkInfo);
    }

    /**
     * The text comes from the watermarkMessage field rather than from watermarkInfo. Placement
     * order: centred first, then the PiP position, then the given position id, otherwise a random
     * position from 0 to 9. The work is posted with runOnUiThread so timer callbacks can call it.
     */
    public final void showWatermark(Watermark watermarkInfo) {
        if (watermarkInfo != null && waterMarkView != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    waterMarkView.setText(watermarkMessage);

                    if (watermarkInfo.getCenter()) {
                        WatermarkPositioner.applyPosition(constrainlayout, guidelineTop, guidelineLeft, waterMarkView, 4);
                    } else if (isInPipMode()) {
                        WatermarkPositioner.applyPosition(constrainlayout, guidelineTop, guidelineLeft, waterMarkView, 9);
                    } else if (watermarkInfo.getPosition() != null) {
                        WatermarkPositioner.applyPosition(constrainlayout, guidelineTop, guidelineLeft, waterMarkView, watermarkInfo.getPosition().getId());
                    } else {
                        Random random = new Random();
                        int pos = random.nextInt(10);
                        WatermarkPositioner.applyPosition(constrainlayout, guidelineTop, guidelineLeft, waterMarkView, pos);
                    }

                    waterMarkView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * INVISIBLE keeps the view's layout space while it is hidden. The change is posted to the UI
     * thread like showWatermark.
     */
    public final void hideWatermark() {
        if (waterMarkView == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waterMarkView.setVisibility(View.INVISIBLE);
            }
        });
    }

    // Method to schedule watermarks based on their timestamps and durations
    public void rescheduleWatermarks() {
        // A missing or empty watermark list leaves any existing timers running.
        if (responseWatermark == null
                || responseWatermark.getWatermarks() == null
                || responseWatermark.getWatermarks().size() <= 0) {
            return;
        }

        try {
            // Old timers are cancelled before new ones are made, so each watermark has only one
            // schedule after a rotation.
            if (watermarkTimers != null && watermarkTimers.size() > 0) {
                for (CountDownTimer countDownTimer : watermarkTimers) {
                    countDownTimer.cancel();
                }
                watermarkTimers = new ArrayList<>();
            }

            // Sort watermarks based on time
            Collections.sort(responseWatermark.getWatermarks(), new Comparator<Watermark>() {
                @Override
                public int compare(final Watermark object1, final Watermark object2) {
                    // Timestamps are in seconds and are multiplied by 1000 for Calendar. Comparing
                    // the calendars orders entries by ascending time, sorting the list that
                    // getWatermarks returns.
                    Calendar earlier = Calendar.getInstance();
                    earlier.setTimeInMillis(object1.getTimestamp() * 1000L);
                    Calendar later = Calendar.getInstance();
                    later.setTimeInMillis(object2.getTimestamp() * 1000L);
                    return earlier.compareTo(later);
                }
            });

            // Initialize list to hold future watermarks
            List<Watermark> futureWatermarks = new ArrayList<>();

            // A watermark is kept while its end, timestamp plus duration, is not in the past.
            // Example: timestamp 100 s and duration 30 s end at 130,000 ms; after that moment the
            // entry is skipped.
            for (Watermark watermarkInfo : new ArrayList<>(responseWatermark.getWatermarks())) {
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTimeInMillis(watermarkInfo.getTimestamp() * 1000L);
                calendarEnd.add(Calendar.SECOND, watermarkInfo.getDuration());

                if (!DateUtils.isPast(calendarEnd.getTimeInMillis())) {
                    futureWatermarks.add(watermarkInfo);
                }
            }

            // Hide the watermark initially
            hideWatermark();

            // Iterate over each watermark in the list
            for (Watermark watermarkInfo : futureWatermarks) {
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTimeInMillis(watermarkInfo.getTimestamp() * 1000L);

                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(calendarStart.getTime());
                calendarEnd.add(Calendar.SECOND, watermarkInfo.getDuration());

                // Calculate the time information for initial and end watermark visibility
                long timeDifferenceInitialWatermark = calendarStart.getTimeInMillis() - System.currentTimeMillis();
                // A start already past means the watermark should be showing now: it is displayed
                // at once and a timer hides it at its end. A future start gets a timer that shows
                // it and then schedules the hide timer.
                if (timeDifferenceInitialWatermark < 0) {
                    // Display watermark for correct portion of the video
                    displayWatermark(watermarkInfo);

                    long timeDifferenceEndWatermark = calendarEnd.getTimeInMillis() - System.currentTimeMillis();

                    //Schedule the end hide watermark task
                    CountDownTimer hideWatermarkTimer = new CountDownTimer(timeDifferenceEndWatermark, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // This method is called every second (1000 ms)
                        }

                        @Override
                        public void onFinish() {
                            hideWatermark();
                        }
                    }.start();
                    watermarkTimers.add(hideWatermarkTimer);
                } else {
                    //Schedule the watermark display task
                    CountDownTimer initialWatermarkTimer = new CountDownTimer(timeDifferenceInitialWatermark, 1000) {
                        @Override
                        public void onTick(long lmillisUntilFinished) {
                            // This method is called every second (1000 ms)
                        }

                        @Override
                        public void onFinish() {
                            // This method is called when the timer finishes (at watermark timestamp)
                            // Display the watermark
                            displayWatermark(watermarkInfo);
                            // The remaining time is measured when the show timer fires, so the
                            // hide lands on the computed end even if the show ran late.
                            long timeDifferenceEndWatermark = calendarEnd.getTimeInMillis() - System.currentTimeMillis();
                            //Schedule the end hide watermark task
                            CountDownTimer hideWatermarkTimer = new CountDownTimer(timeDifferenceEndWatermark, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // This method is called every second (1000 ms)
                                }

                                @Override
                                public void onFinish() {
                                    hideWatermark();
                                }
                            }.start();
                            // Nested hide timers are also added to watermarkTimers, so the next
                            // reschedule cancels them as well. Any exception in this method is
                            // caught and dropped.
                            watermarkTimers.add(hideWatermarkTimer);
                        }
                    }.start();
                    watermarkTimers.add(initialWatermarkTimer);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only while an instance is recorded, still alive, and actually in PiP mode.
     */
    public static boolean isPipActive() {
        return activeInstance != null
                && activeInstance.get() != null
                && activeInstance.get().isInPipMode();
    }

    /**
     * Lets other code close the floating player. Because it goes through finish, the PiP and
     * launcher handling applies.
     */
    public static void finishIfInPip() {
        if (BaseBrightcovePlayerActivity.isPipActive()) {
            activeInstance.get().finish();
        }
    }

    /**
     * Does nothing unless AppUtils.shouldFinishOtherTasks allows it. Task ids come from taskId on
     * API 29 and above, and from the older id field before that.
     */
    public final void finishOtherTasks(Context context, String className) {
        if (!AppUtils.shouldFinishOtherTasks(this)) {
            return;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

        for (ActivityManager.AppTask task : appTasks) {
            int taskId;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                taskId = task.getTaskInfo().taskId;
            } else {
                taskId = task.getTaskInfo().id;
            }

            // Keep the task of the given activity and the current task; remove all others.
            if (task.getTaskInfo().baseActivity == null
                    || !task.getTaskInfo().baseActivity.getClassName().equals(className)
                    && taskId != this.getTaskId()) {
                task.finishAndRemoveTask();
            }
        }
    }

    /**
     * Finds the first BaseVideoView in the view tree.
     *
     * @param view The root view to start the search from.
     */
    public final void findVideoView(View view) {
        // Depth-first walk of the tree. A BaseVideoView child is assigned and stops that group's
        // loop, while other children are searched recursively. The cast means the match must be a
        // BrightcoveExoPlayerVideoView, or a ClassCastException is thrown.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0, childCount = viewGroup.getChildCount(); index < childCount; index++) {
                View child = viewGroup.getChildAt(index);
                if (child instanceof BaseVideoView) {
                    brightcovePlayerView = (BrightcoveExoPlayerVideoView) child;
                    break;
                } else {
                    findVideoView(child);
                }
            }
        }
    }
}
