/*
 * Drives video playback for an event-driven player view, using ExoPlayer underneath. Incoming
 * events such as play, seekTo, pause, setSource, stop and completed are handled by inner listener
 * classes. Those listeners open a source, build the player with optional Widevine DRM, and steer
 * it through play, pause and seekTo. The player's callbacks come back through reportPlayerState,
 * the caption, media-source and analytics listeners, and the progressUpdater runnable, which turn
 * them into events such as bufferingStarted, didPlay, progress, captionsLanguages and
 * analyticsVideoEngagement. Shared fields hold the current player, saved playhead and resume
 * positions, and a live-window range from updateLiveWindowRange that lets live positions be
 * reported relative to the window. A source must pass through openVideo or createPlayer, then
 * initializePlayer and preparePlayer, before play or seek act on it; destroyPlayer records the
 * position and releases the player.
 */
package com.sky.skyplus.presentation.ui.widgets.brightcove;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.brightcove.player.C;
import com.brightcove.player.Constants;
import com.brightcove.player.captioning.BrightcoveCaptionFormat;
import com.brightcove.player.config.AllocatorConfig;
import com.brightcove.player.config.LoadControlConfig;
import com.brightcove.player.controller.ExoPlayerSourceSelector;
import com.brightcove.player.controller.NoSourceFoundException;
import com.brightcove.player.dash.BrightcoveDashManifestParser;
import com.brightcove.player.dash.OfflineDashManifestParser;
import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.player.drm.BrightcoveDrmSession;
import com.brightcove.player.drm.ExoPlayerDrmSessionManager;
import com.brightcove.player.edge.BrightcoveTokenAuthorizer;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.OfflineStoreManager;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.event.RegisteringEventEmitter;
import com.brightcove.player.metadata.TextInformationFrameListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.MetadataObject;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceAwareMetadataObject;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.ConnectivityMonitor;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.network.PlayerBandwidthMeter;
import com.brightcove.player.offline.MultiDataSource;
import com.brightcove.player.render.InclusiveHEVCVideoTrackSelectionOverride;
import com.brightcove.player.render.SelectionOverrideCreator;
import com.brightcove.player.render.TrackSelectionOverrideCreator;
import com.brightcove.player.render.TrackSelectorHelper;
import com.brightcove.player.util.Convert;
import com.brightcove.player.util.EventUtil;
import com.brightcove.player.util.MediaSourceUtil;
import com.brightcove.player.util.NumberUtil;
import com.brightcove.player.util.Objects;
import com.brightcove.player.util.VideoUtil;
import com.brightcove.player.view.RenderView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.d0;
import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.a5;
import unnamed.dd0;
import unnamed.dj;
import unnamed.fd3;
import unnamed.i21;
import unnamed.k32;
import unnamed.kj0;
import unnamed.l90;
import unnamed.lk0;
import unnamed.ni0;
import unnamed.ow1;
import unnamed.p44;
import unnamed.q7;
import unnamed.r02;
import unnamed.rw1;
import unnamed.u14;
import unnamed.xs3;
import unnamed.zs3;

/**
 * Holds one player at a time in exoPlayer. Most public fields are per-player state that
 * initializePlayer or destroyPlayer resets. trackSelector, sourceCache, dataSourceFactory and
 * bandwidthMeter are never cleared by destroyPlayer, so they are reused by the next player.
 */
@Emits(events = {
		"addAnalyticsBaseParams",
		"analyticsVideoEngagement",
		"audioTracks",
		"bufferingCompleted",
		"bufferingStarted",
		"caption",
		"captionsLanguages",
		"error",
		"toggleClosedCaptions",
		"seekToIncorrectTargetValue",
		"renditionChanged",
})
@ListensFor(events = {
		"selectAudioTrack",
		"selectClosedCaptionTrack",
		"on360FrameAvailable",
		"videoDurationChanged",
})
@SuppressLint("ViewConstructor")
public class SkyExoPlayerVideoDisplayComponent extends VideoDisplayComponent {

	private static final String TAG = "ExoPlayer2VideoDisplay";

	// Loaded once in the static block below and left null when loading throws;
	// maybeEmitAvailableCaptions reads the unknownCC label from it.
	public static ResourceBundle messageBundle;
	// Minimum live window length for the stream to be treated as having DVR.
	public static final long updateIntervalMs = TimeUnit.MILLISECONDS.convert(36L, TimeUnit.SECONDS);

	// Set true by play and false by pause or a content interruption; progressUpdater emits only
	// while it is true.
	public boolean playing;
	// Last playback state that reportPlayerState acted on. It starts at -1, so the first ready
	// state is never taken for a ready-after-ready. It tells a ready that follows buffering apart
	// from a ready that follows ready.
	public int lastPlayerState = -1;
	// Raw state and playWhenReady from the previous reportPlayerState call. They are stored on
	// every call, so that method reacts only when one of them changes.
	public int lastPlaybackState;
	public boolean lastPlayWhenReady;
	// Recreated on the main looper each time a player is built. progressUpdater is posted and
	// removed through it, so stopUpdater has to run before it is replaced.
	public Handler handler;
	// Once-per-player latches for the captionsLanguages and audioTracks events, cleared in
	// initializePlayer when a new player is built.
	public boolean captionsEmitted;
	public boolean audioTracksEmitted;
	// Recomputed by updateLiveWindowRange; hasDvr also needs a live, seekable media item.
	public boolean dvrEnabled = false;
	// First window start seen for a live stream. updateLiveWindowRange captures it once and
	// destroyPlayer resets it to -1. getLiveElapseTime returns 0 while it is negative.
	public long liveEdgeStart = -1L;
	// Cleared by each play request and set by progressUpdater after its first emission, so each
	// play yields one didPlay followed by progress events.
	public boolean is360Mode;
	// Created on the constructing thread. It is passed to the bandwidth meter, handed with the DRM
	// and media-source listeners to every media source, and used to read the manifest during
	// offline track selection.
	public Handler mainHandler;

	public long minBufferMs = 5000L;
	public long maxBufferMs = 20000L;
	public int bufferForPlaybackMs = 2500;
	public int bufferForPlaybackAfterRebufferMs = 5000;

	// While this is EMPTY, maybeApplyVideoSelectionOverride falls back to
	// trackSelectionOverrideCreator.
	public SelectionOverrideCreator selectionOverrideCreator = SelectionOverrideCreator.EMPTY;

	public com.google.android.exoplayer2.j exoPlayer;
	public com.google.android.exoplayer2.m currentFormat;
	public TrackSelectorHelper trackSelectorHelper;
	// Set when a player is built or the selector's parameters change. Cleared only after an
	// override has actually been applied through trackSelectorHelper.
	public boolean overrideDirty;
	// Caps fed to the track selector; zero or less means no cap and is mapped to
	// Integer.MAX_VALUE.
	public int maxVideoWidth;
	public int maxVideoHeight;
	public int maxBitrate;

	// Built in createExoPlayer only for Widevine sources or videos with a defaultUrl property.
	// getMediaSource attaches its provider to the source factory when present, and destroyPlayer
	// clears both references.
	public ExoPlayerDrmSessionManager drmSessionManager;
	public BrightcoveDrmSession drmSessionManagerFor;
	public fd3 drmCallback;

	// True once preparePlayer has run for the current player. It is false after destroyPlayer, and
	// also when a 360 video defers preparation until On360FrameAvailableListener fires.
	public final AtomicBoolean surfaceReady = new AtomicBoolean();

	// Scratch objects that getLiveElapseTime and updateLiveWindowRange refill from the timeline on
	// each call, instead of allocating new ones.
	public d0.b period = new d0.b();
	public d0.d window = new d0.d();

	// Set by onPlayerError and cleared at the start of each initializePlayer pass that builds a
	// media source.
	public boolean playerErrored;
	// True between a seekTo event carrying a Video and the next didSeekTo or didSetVideo. While
	// set, seekTo can skip a seek to the current spot and onPositionDiscontinuity saves the resume
	// position.
	public boolean awaitingSeek;

	public TrackSelectionOverrideCreator trackSelectionOverrideCreator = InclusiveHEVCVideoTrackSelectionOverride.create(context);

	// Shared by the HTTP factory, every player and the analytics events, which read its running
	// byte total.
	public final PlayerBandwidthMeter bandwidthMeter;

	// One HTTP factory reused for every media source; getMediaSource hands it the current video's
	// headers each time.
	public HttpDataSource.a_2 dataSourceFactory;

	// Created lazily by the first createExoPlayer call and reused by later players.
	public kj0 sourceCache;

	// Set true in the constructor; when false, getMediaSource passes false to the HLS factory's e
	// method.
	public boolean hlsSeekable;

	// Live window bounds in relative positions, -1 until updateLiveWindowRange runs for a live
	// stream. liveWindowStart equals the elapsed live offset, and liveWindowEnd adds window.f() to
	// it.
	public long liveWindowStart;

	public long liveWindowEnd;

	public long liveWindowDuration;

	// Supplies every buffer and allocator value that createLoadControl uses.
	public LoadControlConfig loadControlConfig = new LoadControlConfig.Builder().build();

	// The setter passes each new value through Objects.requireNonNull, and the default is
	// DISABLED.
	public TextInformationFrameListener textFrameListener = TextInformationFrameListener.DISABLED;

	// Merged over the converted source properties when the DRM session manager is built, so a key
	// here replaces the source's value.
	public Map<String, String> extraProperties = new HashMap<>();

	static {
		// Any failure is swallowed, which leaves messageBundle null.
		try {
			messageBundle = ResourceBundle.getBundle("BrightcoveExoPlayerMessages");
		} catch (Exception e) {
		}
	}

	// Created on the first player build and kept across players, so caps set through
	// setMaxVideoSize or maxBitrate carry over.
	public lk0 trackSelector;

	// A resumeWindowIndex of -1 means there is no resume point. updateResumePosition fills both
	// fields from the player before release, and clearResumePosition resets them.
	public int resumeWindowIndex;
	public long resumePosition;

	// Wires event handling and the shared network objects. The player itself is created later by
	// initializePlayer.
	public SkyExoPlayerVideoDisplayComponent(RenderView renderView, EventEmitter eventEmitter) {
		super(renderView, eventEmitter);
		// Replaces the emitter field with a registering wrapper built for this class. The
		// didSetAnalyticsBaseParams listener below is attached to the eventEmitter parameter
		// instead.
		this.eventEmitter = RegisteringEventEmitter.build(super.getEventEmitter(), getClass());
		eventEmitter.on("didSetAnalyticsBaseParams", new EventListener() {
			@Override
			public void processEvent(Event event) {
				Map baseParams = (Map) event.properties.get("baseParams");
				String feature = (String) baseParams.get("feature");
				// Re-emits only when the base params lack feature exoplayer. The params this class
				// emits carry that feature, so if they come back through didSetAnalyticsBaseParams
				// nothing further is sent.
				if (feature == null || !feature.equals("exoplayer")) {
					emitAddAnalyticsBaseParams();
				}
			}
		});
		addListener("selectAudioTrack", new OnSelectAudioTrackListener());
		addListener("selectClosedCaptionTrack", new OnSelectClosedCaptionTrackListener());
		mainHandler = new Handler();
		// Installs an accept-all cookie manager for the whole process, but only when no default
		// CookieHandler exists, so one set elsewhere is kept.
		if (CookieHandler.getDefault() == null) {
			CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
			CookieHandler.setDefault(manager);
		}
		// The meter receives mainHandler and bandwidthListener, and that listener only logs
		// samples.
		this.bandwidthMeter = new PlayerBandwidthMeter(context, mainHandler, bandwidthListener);
		this.dataSourceFactory = new com.google.android.exoplayer2.upstream.d.b()
				.h(C.HTTP_USER_AGENT)
				.g(bandwidthMeter);
		hlsSeekable = true;
	}

	// Walks the cause chain, starting at the throwable returned by e.m(), and returns true at the
	// first BehindLiveWindowException. An exception whose d field is not 0 is rejected without
	// walking the chain. onPlayerError uses the answer to rebuild playback instead of reporting
	// sourceNotPlayable.
	public static boolean isBehindLiveWindow(ExoPlaybackException e) {
		if (e.d != 0) {
			return false;
		}
		Throwable cause = e.m();
		while (cause != null) {
			if (cause instanceof BehindLiveWindowException) {
				return true;
			}
			cause = cause.getCause();
		}
		return false;
	}

	// Attaches the bandwidth meter only when asked. getMediaSource asks for it on media data and
	// leaves it off for the DASH manifest factory.
	public final com.google.android.exoplayer2.upstream.a_2.a_3 buildDataSourceFactory(
			HttpDataSource.a_2 dataSourceFactory, boolean useBandwidthMeter) {

		return new MultiDataSource.Factory(context, dataSourceFactory, useBandwidthMeter ? bandwidthMeter : null);
	}

	// Keeps String values as they are and turns Boolean values into text, dropping every other
	// type. For example {a: "x", b: true, c: 5} becomes {a: "x", b: "true"}. Keys are cast to
	// String, so a kept entry with a non-String key throws ClassCastException.
	public final Map convertPropertiesIntoStringProperties(Map properties) {
		Map<String, String> stringProperties = new HashMap<>();
		Iterator<Map.Entry> iterator = properties.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = iterator.next();
			if (entry.getValue() instanceof String) {
				stringProperties.put((String) entry.getKey(), (String) entry.getValue());
			} else if (entry.getValue() instanceof Boolean) {
				stringProperties.put((String) entry.getKey(), entry.getValue().toString());
			}
		}
		return stringProperties;
	}

	// Builds the DRM session manager when the source or video calls for it. It then builds the
	// player from sourceCache, trackSelector, a fresh load control and the bandwidth meter, so
	// initializePlayer has to create trackSelector first.
	public final com.google.android.exoplayer2.j createExoPlayer(Video video, Source source) {
		new StringBuilder().append("createExoPlayer: source: ").append(source.getUrl());
		// DRM is set up for Widevine sources and for any video with a defaultUrl property;
		// otherwise drmSessionManager is left as it was.
		if (source.hasKeySystem("com.widevine.alpha")
				|| video.getProperties().containsKey("defaultUrl")) {
			// The video's multiSession flag is copied to the source only when the source has none,
			// so a source-level value wins.
			if (!source.getProperties().containsKey("multiSession") && video.getProperties()
					.containsKey("multiSession")) {
				source.getProperties().put("multiSession",
						video.getProperties().get("multiSession"));
			}
			Map stringProperties = convertPropertiesIntoStringProperties(source.getProperties());
			for (Map.Entry<String, String> extraProperty : extraProperties.entrySet()) {
				stringProperties.put(extraProperty.getKey(), extraProperty.getValue());
			}
			drmCallback = fd3.a(video.getProperties(), source.getProperties());
			drmSessionManager = new ExoPlayerDrmSessionManager.Builder()
					.setUuid(Constants.WIDEVINE_UUID)
					.setMediaDrm(com.google.android.exoplayer2.drm.h.d)
					.setCallback(drmCallback)
					.setProperties(stringProperties)
					.setOptionalKeyRequestParameters(null)
					.build();
			// A video with a stored offline license key switches the manager to mode 0 with that
			// key.
			byte[] offlinePlaybackLicenseKey = video.getOfflinePlaybackLicenseKey();
			if (offlinePlaybackLicenseKey != null) {
				drmSessionManager.setMode(0, offlinePlaybackLicenseKey);
			}
			drmSessionManagerFor = drmSessionManager;
		}
		if (sourceCache == null) {
			sourceCache = new kj0(context);
		}
		return new com.google.android.exoplayer2.j.b(context, sourceCache)
				.v(trackSelector)
				.u(createLoadControl())
				.t(bandwidthMeter).j();
	}

	// Every value comes from loadControlConfig, so different buffering needs a new config set
	// before the next player is created.
	public final ow1 createLoadControl() {
		AllocatorConfig allocatorConfig = loadControlConfig.getAllocatorConfig();
		dd0 allocator = new dd0(allocatorConfig.isTrimOnReset(),
				allocatorConfig.getIndividualAllocationSize(),
				allocatorConfig.getInitialAllocationCount());
		return new ni0.a_2()
				.b(allocator)
				.c(
						loadControlConfig.getMinBufferMs(),
						loadControlConfig.getMaxBufferMs(),
						loadControlConfig.getBufferForPlaybackMs(),
						loadControlConfig.getBufferForPlaybackAfterRebufferMs())
				.e(loadControlConfig.getTargetBufferBytes())
				.d(loadControlConfig.isPrioritizeTimeOverSizeThresholds())
				.a();
	}

	// Refetches the current video from the Catalog, by ID or else by reference ID. The fetched
	// source collections are then copied into the given video, and playback restarts through
	// createPlayer. Every failure path emits an error event instead of throwing.
	public final void attemptToRefreshVideo(final Video video) {
		VideoListener listener = new VideoListener() {
			@Override
			public void onVideo(Video fetchedVideo) {
				try {
					video.getProperties().put("manifestTimestamp", System.currentTimeMillis());
					// The old source collections are discarded whole and replaced. They are
					// narrowed to preferredDeliveryType when the video names one, and only then is
					// a source picked again.
					video.getSourceCollections().clear();
					video.getSourceCollections().putAll(fetchedVideo.getSourceCollections());
					if (video.getProperties().containsKey("preferredDeliveryType")) {
						VideoUtil.filterSourcesOnDeliveryType(video, (DeliveryType) video.getProperties().get("preferredDeliveryType"));
					}
					// A new Source is selected because the previous one belonged to the
					// collections that were just cleared.
					Source equivalentSourceToCurrent = new ExoPlayerSourceSelector().selectSource(video);
					setVideoSource(video, equivalentSourceToCurrent);
					createPlayer(video, equivalentSourceToCurrent);
				} catch (NoSourceFoundException nsfe) {
					Map<String, Object> propertiesError = new HashMap<String, Object>();
					propertiesError.put("errorMessage", "No source was found to play.");
					eventEmitter.emit("error", propertiesError);
				}
			}

		};

		Catalog catalog = Catalog.getInstance();
		HttpRequestConfig httpRequestConfig = HttpRequestConfig.getInstance();

		// Without a Catalog no fetch is possible. An empty HttpRequestConfig is also noted under
		// errorExtra.
		if (catalog == null) {
			HashMap<String, Object> errorProperties = new HashMap<>();
			errorProperties.put("errorMessage",
					"Catalog object is null. A non-null Catalog object is required.");
			if (httpRequestConfig.equals(HttpRequestConfig.empty())) {
				Log.i(TAG, "HttpRequestConfig object is empty.");
				errorProperties.put("errorExtra", "HttpRequestConfig object is empty.");
			}
			eventEmitter.emit("error", errorProperties);
		} else {
			// The lookup uses the current video's IDs, while the listener writes into the video
			// argument. The ID is used ahead of the reference ID when both are set.
			if (!TextUtils.isEmpty(getCurrentVideo().getId())) {
				catalog.findVideoByID(getCurrentVideo().getId(), httpRequestConfig, listener);
			} else if (!TextUtils.isEmpty(getCurrentVideo().getReferenceId())) {
				catalog.findVideoByReferenceID(getCurrentVideo().getReferenceId(), httpRequestConfig, listener);
			} else {
				HashMap<String, Object> errorProperties = new HashMap<>();
				errorProperties.put("errorMessage", "Either a Video ID or Reference ID property is required.");
				eventEmitter.emit("error", errorProperties);
			}
		}
	}

	// -1 marks no resume window, and the position is set to the same sentinel value that
	// emitDurationChanged skips.
	public final void clearResumePosition() {
		resumeWindowIndex = -1;
		resumePosition = -9223372036854775807L;
	}

	// Starts a fresh player session, refreshing the video first when its manifest TTL is no longer
	// valid. The saved resume point is dropped here, so initializePlayer sees resumeWindowIndex -1
	// and skips its resume seek.
	public final void createPlayer(Video video, Source source) {
		Log.v(TAG, "createPlayer: " + Source.getSourceUrl(source));

		if (!VideoUtil.isManifestTtlValid(video)) {
			attemptToRefreshVideo(video);
			return;
		}

		getRenderView().setProjectionFormat(video.getProjectionFormat());
		// The byte total is reset only when the saved resume position is below 1. A player stopped
		// at the start saves 0 and resets the total; a saved 5000 keeps counting from the earlier
		// total.
		if (resumePosition < 1) {
			bandwidthMeter.resetTotalBytesTransferred();
		}
		clearResumePosition();
		initializePlayer(video, source);
	}

	// Does nothing without a player. Otherwise the playhead and resume point are read first,
	// because exoPlayer is released and nulled right after. Per-player references and live-edge
	// state are then cleared for the next initializePlayer, while trackSelector and sourceCache
	// are kept.
	@Override
	public void destroyPlayer() {
		Log.v(TAG, "destroyPlayer: exoPlayer = " + exoPlayer);
		if (exoPlayer != null) {

			stopUpdater();
			playheadPosition = NumberUtil.safeLongToInt(exoPlayer.getCurrentPosition());
			playheadPositionLong = exoPlayer.getCurrentPosition();
			updateResumePosition();
			renderView.release();
			exoPlayer.release();
			exoPlayer = null;
			trackSelectorHelper = null;
			drmSessionManagerFor = null;
			drmSessionManager = null;
			fromSeekPosition = -1;
			liveEdgeStart = -1;
			surfaceReady.set(false);
		}
	}

	// The exoplayer feature marker lets the constructor's didSetAnalyticsBaseParams listener
	// recognise these params and not emit them again.
	public final void emitAddAnalyticsBaseParams() {
		HashMap<String, Object> baseParams = new HashMap<>();
		baseParams.put("feature", "exoplayer");
		Map<String, Object> properties = new HashMap<>();
		properties.put("baseParams", (Object) baseParams);
		eventEmitter.emit("addAnalyticsBaseParams", properties);
	}

	// Reports the seek with the player's position and the requested and starting positions. It
	// then resets fromSeekPosition to -1, which play and onPlaybackStateChanged check to see
	// whether a seek is pending. Needs a non-null player.
	public final void emitDidSeekTo() {
		HashMap<String, Object> properties = new HashMap<>();
		properties.put("video", (Object) getCurrentVideo());
		properties.put("source", (Object) getCurrentSource());
		properties.put("playheadPosition", NumberUtil.safeLongToInt(exoPlayer.getCurrentPosition()));
		properties.put("playheadPositionLong", exoPlayer.getCurrentPosition());
		properties.put("seekPosition", (long) this.seekPosition);
		properties.put("seekPositionLong", (long) this.seekPosition);
		properties.put("fromSeekPosition", (long) this.fromSeekPosition);
		properties.put("fromSeekPositionLong", (long) this.fromSeekPosition);
		eventEmitter.emit("didSeekTo", properties);
		this.fromSeekPosition = -1;
	}

	// Fires only once the player reports a duration other than the sentinel. For live streams the
	// playhead is converted to a window-relative value and the live range is refreshed first, so
	// minPosition and maxPosition match that playhead.
	public final void emitDurationChanged() {
		if (exoPlayer != null && exoPlayer.getDuration() != -9223372036854775807L) {
			Map<String, Object> properties = new HashMap<>();
			properties.put("video", getCurrentVideo());
			properties.put("source", getCurrentSource());
			properties.put("duration", getDuration());
			properties.put("durationLong", getDuration());
			long position = exoPlayer.getCurrentPosition();
			if (isLive()) {
				position = getRelativeLivePlayheadPosition(position);
			}
			properties.put("playheadPosition", NumberUtil.safeLongToInt(position));
			properties.put("playheadPositionLong", position);
			if (isLive()) {
				updateLiveWindowRange();
				properties.put("minPosition", NumberUtil.safeLongToInt(liveWindowStart));
				properties.put("minPositionLong", (long) liveWindowStart);
				properties.put("maxPosition", NumberUtil.safeLongToInt(liveWindowEnd));
				properties.put("maxPositionLong", (long) liveWindowEnd);
				properties.put("liveWindowDuration", NumberUtil.safeLongToInt(liveWindowDuration));
				properties.put("liveWindowDurationLong", liveWindowDuration);
			}
			eventEmitter.emit("videoDurationChanged", properties);
		}
	}

	// Sent for every player error that is not a behind-live-window case; it carries the exception
	// and its localized message.
	public final void emitSourceNotPlayable(Exception error) {
		Map<String, Object> properties = new HashMap<>();
		properties.put("video", getCurrentVideo());
		properties.put("source", getCurrentSource());
		properties.put("error", error);
		properties.put("errorMessage", error.getLocalizedMessage());
		eventEmitter.emit("sourceNotPlayable", properties);
	}

	public HttpDataSource.a_2 getDataSourceFactory() {
		return dataSourceFactory;
	}

	// Returns -1 for live streams or when there is no player. A negative duration from the player
	// falls through both checks and becomes liveWindowEnd, which stays -1 until a live range is
	// computed. OnSeekListener treats -1 as a reason to wait for videoDurationChanged.
	public final long getDuration() {
		long duration = -1;
		if (!isLive() && exoPlayer != null) {
			duration = exoPlayer.getDuration();
			if (duration < 0) {
				duration = -1;
			}
			if (duration < 0) {
				duration = liveWindowEnd;
			}
		}
		return duration;
	}

	public com.google.android.exoplayer2.j getExoPlayer() {
		return exoPlayer;
	}

	// Refreshes the live range before reading it. The result is the relative liveWindowEnd,
	// narrowed to int by NumberUtil.safeLongToInt.
	@Override
	public int getLiveEdge() {
		updateLiveWindowRange();
		return NumberUtil.safeLongToInt(liveWindowEnd);
	}

	@Override
	public long getLiveEdgeLong() {
		updateLiveWindowRange();
		return liveWindowEnd;
	}

	// Gives the offset that turns player positions into window-relative ones. It is 0 when not
	// live, when liveEdgeStart is unset, or when there is no current source. For DASH it is
	// window.f (with the sentinel read as 0) minus liveEdgeStart, so a start of 1000 and a current
	// 61000 give 60000. Other types use the absolute value of period.q(). Needs a non-null player.
	public final long getLiveElapseTime() {
		long elapsedTime = 0;
		d0 timeline = exoPlayer.getCurrentTimeline();
		if (!timeline.v() && isLive() && liveEdgeStart >= 0) {
			timeline.s(exoPlayer.getCurrentMediaItemIndex(), window);
			timeline.k(exoPlayer.getCurrentPeriodIndex(), period);
			long manifestStartTime = 0;
			SourceAwareMetadataObject currentSource = getCurrentSource();
			if (currentSource != null) {
				if (currentSource.getDeliveryType() == DeliveryType.DASH) {
					manifestStartTime = window.f;
					if (manifestStartTime == -9223372036854775807L) {
						manifestStartTime = 0;
					}
					elapsedTime = manifestStartTime - liveEdgeStart;
				} else {
					elapsedTime = Math.abs(period.q());
				}
			}
		}
		return elapsedTime;
	}

	@Override
	public MediaPlayer getMediaPlayer() {
		throw new UnsupportedOperationException();
	}

	// Builds a media source for the current source's DASH, HLS or MP4 delivery type. It wires in
	// request headers, the DRM provider when drmSessionManager exists, and both listeners on
	// mainHandler. Any other type throws IllegalStateException, and the OrFail getters demand a
	// current source and video.
	public final com.google.android.exoplayer2.source.i getMediaSource() {
		Log.v(TAG, "getMediaSource");
		com.google.android.exoplayer2.source.i mediaSource;
		Source source = getCurrentSourceOrFail();
		Video video = getCurrentVideoOrFail();
		DeliveryType deliveryType = source.getDeliveryType();
		HttpDataSource.a_2 httpDataSourceFactory = getDataSourceFactory();
		// The shared HTTP factory is handed this video's headers property on every call, or an
		// empty map when the property is missing or empty.
		Map<String, String> headers = (Map<String, String>) video.getProperties().get("headers");
		if (headers != null && !headers.isEmpty()) {
			httpDataSourceFactory.a(headers);
		} else {
			httpDataSourceFactory.a(Collections.<String, String>emptyMap());
		}
		com.google.android.exoplayer2.upstream.a_2.a_3 dataSourceFactory = buildDataSourceFactory(httpDataSourceFactory, true);
		switch (deliveryType) {
		case DASH: {
			BrightcoveDashManifestParser dashParser = new BrightcoveDashManifestParser();
			// Local DASH sources wrap the parser in OfflineDashManifestParser. The metered factory
			// feeds the chunk source, and the unmetered one is passed as the factory's manifest
			// data source.
			com.google.android.exoplayer2.upstream.g.a_2 manifestParser =
					source.isLocal() ? new OfflineDashManifestParser(dashParser, this.context) : dashParser;
			DashMediaSource.Factory factory = new DashMediaSource.Factory(
					new com.google.android.exoplayer2.source.dash.c.a_2(dataSourceFactory),
					buildDataSourceFactory(httpDataSourceFactory, false))
					.h(manifestParser)
					.c(new com.google.android.exoplayer2.upstream.e())
					.f(30000L);
			if (drmSessionManager != null) {
				factory.b(drmSessionManager.getDrmSessionManagerProvider());
			}
			mediaSource = factory.a(com.google.android.exoplayer2.q.e(Uri.parse(source.getUrl())));
			mediaSource.h(mainHandler, drmEventListener);
			break;
		}
		case HLS: {
			HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
			if (drmSessionManager != null) {
				factory.b(drmSessionManager.getDrmSessionManagerProvider());
			}
			// A source with an encryption property gets the Brightcove authorization token
			// configured on the video before playback.
			if (source.getProperties().containsKey("encryption")) {
				final HttpRequestConfig config = HttpRequestConfig.getInstance();
				new BrightcoveTokenAuthorizer()
						.configure(video, config.getBrightcoveAuthorizationToken());
			}
			if (!hlsSeekable) {
				factory.e(false);
			}

			mediaSource = factory.a(com.google.android.exoplayer2.q.e(Uri.parse(source.getUrl())));
			mediaSource.h(mainHandler, drmEventListener);
			break;
		}
		case MP4: {
			com.google.android.exoplayer2.source.n.b factory2 = new com.google.android.exoplayer2.source.n.b(dataSourceFactory);
			if (drmSessionManager != null) {
				factory2.b(drmSessionManager.getDrmSessionManagerProvider());
			}
			mediaSource = factory2.a(com.google.android.exoplayer2.q.e(Uri.parse(source.getUrl())));
			mediaSource.h(mainHandler, drmEventListener);
			break;
		}
		default:
			throw new IllegalStateException("Unsupported type: " + deliveryType);
		}

		// Every branch has to reach this line, because this listener drives the renditionChanged,
		// bufferedUpdate and analytics events.
		mediaSource.c(mainHandler, mediaSourceEventListener);
		return mediaSource;
	}

	// Live positions are returned window-relative, so a player at 5000 with 60000 elapsed reports
	// 65000. With no player the sentinel value is returned.
	@Override
	public long getPlayerCurrentPosition() {
		long playerPosition = -9223372036854775807L;
		if (exoPlayer != null) {
			long position = exoPlayer.getCurrentPosition();
			if (isLive()) {
				position = getRelativeLivePlayheadPosition(position);
			}
			playerPosition = position;
		}
		return playerPosition;
	}

	public int getPlayerState() {
		if (exoPlayer != null) {
			return exoPlayer.getPlaybackState();
		}
		return -1;
	}

	// Inverse of getRelativeLivePlayheadPosition: subtracts the elapsed live offset, so a relative
	// 125000 with 60000 elapsed becomes player position 65000. Returns -1 when not live.
	public final long getRealLivePlayheadPosition(long relativePosition) {
		if (!isLive()) {
			return -1;
		}
		return relativePosition - getLiveElapseTime();
	}

	// Adds the elapsed live offset to a player position, so 5000 with 60000 elapsed gives 65000.
	// This is the scale used for live playheads, minPosition and maxPosition. Returns -1 when not
	// live.
	public final long getRelativeLivePlayheadPosition(long realPosition) {
		if (!isLive()) {
			return -1;
		}
		return realPosition + getLiveElapseTime();
	}

	public TextInformationFrameListener getTextInformationFrameListener() {
		return textFrameListener;
	}

	public lk0 getTrackSelector() {
		return trackSelector;
	}

	// isLive checks for a player first, so the seekability call only runs with a non-null
	// exoPlayer. dvrEnabled is only as fresh as the last updateLiveWindowRange.
	@Override
	public boolean hasDvr() {
		return isLive()
				&& exoPlayer.isCurrentMediaItemSeekable()
				&& dvrEnabled;
	}

	// Registers the playback control handlers. The two anonymous listeners end the awaitingSeek
	// window once a seek completes or a new video is set.
	@Override
	public void initializeListeners() {
		addListener("play", new OnPlayListener());
		addListener("seekTo", new OnSeekListener());
		addListener("pause", new OnPauseListener());
		addListener("setSource", new OnSetSourceListener());
		addListener("stop", new OnStopListener());
		addListener("prebufferNextVideo", new OnPrebufferNextVideoListener());
		addListener("completed", new OnCompletedListener());
		addListener("willInterruptContent", new OnWillInterruptContentListener());
		addListener("willResumeContent", new OnWillResumeContentListener());
		addListener("setVolume", new OnSetVolumeListener());
		addListener("willChangeVideo", new OnWillChangeVideoListener());
		addListener("on360FrameAvailable", new On360FrameAvailableListener());
		addListener("didSeekTo", new EventListener() {
			@Override
			public void processEvent(Event event) {
				awaitingSeek = false;
			}
		});
		addListener("didSetVideo", new EventListener() {
			@Override
			public void processEvent(Event event) {
				awaitingSeek = false;
			}
		});
	}

	// Builds a player only when none exists and otherwise reuses it, then prepares a new media
	// source for it. On creation, the selector caps are applied, per-player fields are reset and
	// listeners are attached. A saved resume point is sought before preparation, and 360 videos
	// postpone preparation until a frame is available.
	public final void initializePlayer(Video video, Source source) {
		Log.v(TAG, "initializePlayer: " + Source.getSourceUrl(source));
		boolean create = exoPlayer == null;
		if (!VideoUtil.isManifestTtlValid(video)) {
			// Refresh expired videos before playing them.
			attemptToRefreshVideo(video);
		} else {
			if (create) {
				a5.b trackSelectionFactory = new a5.b();

				if (trackSelector == null) {
					trackSelector = new OfflineAwareTrackSelector(trackSelectionFactory);
				}

				// trackSelectorHelper is always null when a player is being created, so the
				// overrides these calls request stay pending. overrideDirty is set again below for
				// the new helper.
				updateTrackSelectorPeakBitrate();
				updateTrackSelectorMaxVideoSize();
				exoPlayer = createExoPlayer(video, source);
				trackSelectorHelper = new TrackSelectorHelper(exoPlayer, trackSelector);
				currentFormat = null;
				// Called right after creation to store the new player's playWhenReady and state as
				// the comparison baseline.
				reportPlayerState();
				playheadPosition = 0;
				playheadPositionLong = 0;
				liveWindowStart = -1;
				liveWindowEnd = -1;
				liveWindowDuration = -1;
				is360Mode = false;
				captionsEmitted = false;
				audioTracksEmitted = false;
				overrideDirty = true;
				// Stopping before the handler is replaced removes any progressUpdater run still
				// queued on the old one.
				stopUpdater();
				handler = new Handler(Looper.getMainLooper());
				exoPlayer.addListener(playerEventListener);
				exoPlayer.c(analyticsEventListener);
				exoPlayer.addListener(captionEmitter);
				exoPlayer.addListener(captionsListener);
			}

			playerErrored = false;
			com.google.android.exoplayer2.source.i mediaSource = getMediaSource();

			// A resume index left by updateResumePosition triggers a seek before preparation and
			// makes preparePlayer receive false. createPlayer clears the index, so that path
			// passes true.
			boolean haveResumePosition = resumeWindowIndex != -1;

			if (haveResumePosition) {
				seekTo(resumeWindowIndex, resumePosition);
			}

			// 360 videos only clear surfaceReady here; On360FrameAvailableListener later calls
			// preparePlayer with a freshly built media source.
			if (isCurrentVideo360Mode()) {
				surfaceReady.set(false);
			} else {
				preparePlayer(mediaSource, !haveResumePosition);
			}
		}
	}

	// True when the stored playhead, made relative, is less than one second behind the live edge.
	// With an edge of 90000, a playhead of 89500 gives -500 and counts, while 88000 gives -2000
	// and does not. It reads playheadPositionLong, which progressUpdater and reportPlayerState
	// refresh.
	@Override
	public boolean isInLiveEdge() {
		long liveEdge = getLiveEdgeLong();
		return (isLive()
				&& getRelativeLivePlayheadPosition(this.playheadPositionLong) - liveEdge > -1000);
	}

	// False without a player, and many callers rely on that before touching exoPlayer.
	@Override
	public boolean isLive() {
		return exoPlayer != null && exoPlayer.isCurrentMediaItemLive();
	}

	// Applies the override at most once per dirty mark. Without a helper the flag stays set, and
	// the next call from reportPlayerState's ready branch or onTracksInfoChanged retries.
	public final void maybeApplyVideoSelectionOverride() {
		if (overrideDirty) {
			if (trackSelectorHelper != null) {
				// Track type 2 is video.
				if (selectionOverrideCreator != SelectionOverrideCreator.EMPTY) {
					trackSelectorHelper.applySelectionOverride(2, selectionOverrideCreator);
				} else {
					trackSelectorHelper.applyTrackSelectionOverrides(2, trackSelectionOverrideCreator);
				}
				overrideDirty = false;
			}
		}
	}

	// Emits audioTracks once per player, after the helper reports audio formats. With no formats
	// yet it returns without setting the latch, so a later ready state tries again. Duplicate
	// labels collapse in first-seen order, so [en, es, en] becomes [en, es]. The selected language
	// is added only when the helper returns one.
	public final void maybeEmitAvailableAudioTracks() {
		if (audioTracksEmitted || trackSelectorHelper == null) {
			return;
		}
		Map<String, Object> properties = new HashMap<>();
		// Track type 1 is audio.
		List availableFormatList = trackSelectorHelper.getAvailableFormatList(1);
		if (availableFormatList.isEmpty()) {
			return;
		}
		Source currentSource = getCurrentSource();
		DeliveryType deliveryType = (currentSource == null) ? DeliveryType.UNKNOWN : currentSource.getDeliveryType();
		boolean isOffline = currentSource != null && currentSource.isLocal();
		Map<String, String> audioTracksIndexMap = trackSelectorHelper.getAudioTracksIndexMap(context, deliveryType, isOffline);
		List<String> tracks = new ArrayList<>(audioTracksIndexMap.values());
		if (new HashSet<>(tracks).size() < tracks.size()) {
			properties.put("tracks", new ArrayList(new LinkedHashSet(tracks)));
		} else {
			properties.put("tracks", tracks);
		}
		String selectedTrack = trackSelectorHelper.getSelectedAudioLanguage();
		if (selectedTrack != null) {
			properties.put("track", selectedTrack);
		}
		eventEmitter.emit("audioTracks", properties);
		audioTracksEmitted = true;
	}

	// Reports caption languages from the player's text formats once per player, adding each new
	// one to the video's captionSources list as a (Uri, format) pair. isPlayerReady decides what
	// happens to languageless CEA-608/708 tracks: they are reported now, or only have the text
	// track enabled.
	public final void maybeEmitAvailableCaptions(boolean isPlayerReady) {
		List<com.google.android.exoplayer2.m> availableFormats;
		if (captionsEmitted || trackSelectorHelper == null) {
			return;
		}
		Map<String, Object> properties = new HashMap<>();
		// Track type 3 is text.
		List<com.google.android.exoplayer2.m> formats = trackSelectorHelper.getAvailableFormatList(3);
		if (formats.isEmpty()) {
			return;
		} else {
			MetadataObject currentVideo = (MetadataObject) getCurrentVideoOrFail();
			Source currentSource = getCurrentSource();
			// Offline playback narrows the formats to those findOfflineFormatList returns.
			if (currentSource == null || !currentSource.isLocal()) {
				availableFormats = formats;
			} else {
				availableFormats = trackSelectorHelper.findOfflineFormatList(context, formats);
			}

			// The list lives in the video's properties, so its entries survive across players for
			// the same video. preparePlayer clears it for local sources.
			List<Pair<Uri, BrightcoveCaptionFormat>> captionSources =
					(List<Pair<Uri, BrightcoveCaptionFormat>>) currentVideo.getProperties().get("captionSources");
			if (captionSources == null) {
				captionSources = new ArrayList<Pair<Uri, BrightcoveCaptionFormat>>();
				currentVideo.getProperties().put("captionSources", captionSources);
			}

			ArrayList<String> languages = new ArrayList<>();
			// OnSelectClosedCaptionTrackListener enables the player's text track for this Uri and
			// for Uri.EMPTY.
			Uri inManifestUri = Uri.parse("brightcove://in-manifest");

			for (com.google.android.exoplayer2.m format : availableFormats) {
				String language = buildLanguageString(format);
				String mimeType = format.z;
				Pair<Uri, BrightcoveCaptionFormat> captionSource = null;
				if (TextUtils.isEmpty(language)) {
					// No language code: only CEA-608/708 captions are reported.
					if (!TextUtils.isEmpty(mimeType) && (mimeType.contains("608") || mimeType.contains("708"))) {
						// Before the player is ready, the text track is enabled instead and
						// nothing is recorded for this format on that pass.
						if (isPlayerReady) {
							language = messageBundle.getString("unknownCC");
							BrightcoveCaptionFormat captionFormat = BrightcoveCaptionFormat.createCaptionFormat(
									mimeType, messageBundle.getString("unknownCC"));
							captionSource = Pair.create(Uri.EMPTY, captionFormat);
						} else {
							trackSelectorHelper.enableTrack(3);
						}
					}
				} else {
					// A format with a language code disables track type 3 and is recorded under
					// the in-manifest Uri.
					trackSelectorHelper.disableTrack(3);
					BrightcoveCaptionFormat captionFormat = BrightcoveCaptionFormat.createCaptionFormat(
							mimeType, language);
					captionSource = Pair.create(inManifestUri, captionFormat);
				}

				// Matching is done by BrightcoveCaptionFormat.findMatchingLanguageIgnoreMimeType
				// against the stored sources; only formats without a match are added and reported.
				Pair<Uri, BrightcoveCaptionFormat> foundCaptionFormat = (captionSource == null) ? null :
						BrightcoveCaptionFormat.findMatchingLanguageIgnoreMimeType(captionSources, captionSource.second);
				BrightcoveCaptionFormat matchingCaptionFormat = (foundCaptionFormat == null) ? null : foundCaptionFormat.second;
				if (matchingCaptionFormat == null) {
					// Add the new caption source to the list.
					if (captionSource != null) {
						captionSources.add(captionSource);
					}
					// Add the new language to the list so that it can be reported.
					if (!TextUtils.isEmpty(language)) {
						languages.add(language);
					}
				}
			}
			// The latch is set after new languages are emitted, or when nothing new turned up but
			// sources are already stored. When both lists are empty it stays clear, so a later
			// call can retry.
			if (!languages.isEmpty()) {
				properties.put("languages", languages);
				eventEmitter.emit("captionsLanguages", properties);
				captionsEmitted = true;
			} else if (!captionSources.isEmpty()) {
				// Caption sources are already known, so stop looking for them.
				captionsEmitted = true;
			}
		}
	}

	// Always tears down the current player first. A multiSession property on the source is copied
	// onto the video, where createExoPlayer can read it for the DRM properties. Playback then
	// starts through createPlayer, or through a catalog refresh when the manifest TTL is not
	// valid.
	@Override
	public void openVideo(Video video, Source source) {
		Log.v(TAG, "openVideo: Source: " + Source.getSourceUrl(source));
		destroyPlayer();
		if (source != null && source.getProperties().containsKey("multiSession")) {
			video.getProperties().put("multiSession", source.getProperties().get("multiSession"));
		}
		if (!VideoUtil.isManifestTtlValid(video)) {
			// Refresh expired videos before playing them.
			attemptToRefreshVideo(video);
		} else {
			createPlayer(video, source);
		}
	}

	// Needs a player. Removing playerEventListener means no state changes are reported until play
	// adds it again. didPause carries the position at the moment of pausing.
	public final void pause() {
		exoPlayer.removeListener(playerEventListener);
		exoPlayer.setPlayWhenReady(false);
		playing = false;
		stopUpdater();
		Map<String, Object> properties = new HashMap<>();
		properties.put("playheadPosition", NumberUtil.safeLongToInt(exoPlayer.getCurrentPosition()));
		properties.put("playheadPositionLong", exoPlayer.getCurrentPosition());
		properties.put("video", getCurrentVideo());
		eventEmitter.emit("didPause", properties);
	}

	// Needs a player past the first check. A pending seek (fromSeekPosition not -1) suppresses the
	// position seek. Otherwise the player jumps only when the request differs from the stored
	// playhead by more than 1000 ms: 10000 to 10800 just plays on, while 10000 to 12000 seeks.
	public final void play(long position) {
		if (exoPlayer != null) {
			exoPlayer.addListener(playerEventListener);
		}
		if (fromSeekPosition == -1) {
			// Only seek when the requested position differs noticeably from the current one.
			if (position >= 0 && Math.abs(position - playheadPositionLong) > 1000) {
				seekTo(position);
			}
		} else {
			Log.v(TAG, "play: fromSeekPosition = " + fromSeekPosition);
		}
		// A live stream whose position is still negative publishes its window bounds, then seeks
		// to the relative live edge, which seekTo converts back to a player position.
		if (isLive()) {
			if (!playing && exoPlayer.getCurrentPosition() < 0) {
				emitDurationChanged();
				seekTo(getLiveEdgeLong());
			}
		}
		exoPlayer.setPlayWhenReady(true);
		playing = true;
		startUpdater();
	}

	// A null media source leaves everything untouched. Otherwise the surface is pushed before the
	// source is handed over, and surfaceReady stops the 360 listener from preparing again.
	// didSetSource is emitted last, which fires the one-time handlers waiting in OnPlayListener,
	// OnSeekListener and OnCompletedListener.
	public final void preparePlayer(com.google.android.exoplayer2.source.i mediaSource, boolean resetPosition) {
		if (mediaSource != null) {
			pushSurface();
			exoPlayer.g(mediaSource, resetPosition);
			exoPlayer.prepare();
			surfaceReady.set(true);
			Source source = getCurrentSource();
			MetadataObject video = getCurrentVideo();
			boolean isLocal = source != null && source.isLocal();
			// Local sources start with an empty caption list, so maybeEmitAvailableCaptions
			// rebuilds it from the offline formats.
			if (isLocal && video != null) {
				List<Pair<Uri, BrightcoveCaptionFormat>> captionSources =
						(List<Pair<Uri, BrightcoveCaptionFormat>>) video.getProperties().get("captionSources");
				if (captionSources != null) {
					captionSources.clear();
				}
			}
			EventUtil.emit(eventEmitter, "didSetSource", getCurrentVideo(),
					getCurrentSource());
		}
	}

	// Passes null when the render view has no surface, as after surfaceDestroyed.
	public final void pushSurface() {
		Surface surface;

		if (hasSurface) {
			surface = renderView.getSurface();
		} else {
			surface = null;
		}

		Log.v(TAG, "pushSurface: surface = " + surface);
		exoPlayer.setVideoSurface(surface);
	}

	// Turns player state into events, acting only when the state or playWhenReady differs from the
	// previous call. Buffering emits bufferingStarted. Ready after ready means playWhenReady
	// flipped, which is mirrored with pause or play; ready after buffering emits
	// bufferingCompleted. Every ready also retries the caption, audio-track and override work.
	// Ended emits completed only while playWhenReady is true.
	public final void reportPlayerState() {
		if (exoPlayer == null) {
			return;
		}
		boolean playWhenReady = exoPlayer.getPlayWhenReady();
		int playbackState = getPlayerState();
		if (lastPlayWhenReady != playWhenReady || (lastPlaybackState != playbackState)) {
			switch (playbackState) {
			case 1: // idle
				lastPlayerState = playbackState;
				break;
			case 2: // buffering
				lastPlayerState = playbackState;
				HashMap<String, Object> bufferingProperties = new HashMap<>();
				bufferingProperties.put("video", getCurrentVideo());
				eventEmitter.emit("bufferingStarted", bufferingProperties);
				break;
			case 3: // ready
				playheadPosition = NumberUtil.safeLongToInt(exoPlayer.getCurrentPosition());
				playheadPositionLong = exoPlayer.getCurrentPosition();
				if (lastPlayerState == 3 && !playWhenReady) {
					pause();
				} else if (lastPlayerState == 3) {
					play(playheadPositionLong);
				} else if (lastPlayerState == 2) {
					HashMap<String, Object> properties = new HashMap<>();
					properties.put("video", getCurrentVideo());
					eventEmitter.emit("bufferingCompleted", properties);
				}
				maybeEmitAvailableCaptions(true);
				maybeEmitAvailableAudioTracks();
				maybeApplyVideoSelectionOverride();
				lastPlayerState = playbackState;
				break;
			case 4: // ended
				if (playWhenReady) {
					HashMap<String, Object> properties = new HashMap<>();
					properties.put("playheadPosition", NumberUtil.safeLongToInt(exoPlayer.getCurrentPosition()));
					properties.put("playheadPositionLong", exoPlayer.getCurrentPosition());
					properties.put("video", getCurrentVideo());
					properties.put("duration", getDuration());
					properties.put("durationLong", getDuration());
					eventEmitter.emit("completed", properties);
				}
				lastPlayerState = playbackState;
				break;
			default:
				break;
			}
		}
		// Both values are stored on every call, unhandled states included, so the next change test
		// compares against the latest values.
		lastPlayWhenReady = playWhenReady;
		lastPlaybackState = playbackState;
	}

	// Accepts positions from 0 up to the duration, or any non-negative position when live;
	// anything else emits seekToIncorrectTargetValue. Without a player isLive is false and
	// getDuration is -1, so every request is rejected.
	public final void seekTo(long seekPosition) {
		if ((seekPosition >= 0) && (isLive() || seekPosition <= getDuration())) {
			fromSeekPosition = playheadPositionLong;
			this.seekPosition = seekPosition;
			// A request for the spot the playhead already holds, while a seek is awaited, only
			// reports didSeekTo and leaves the player where it is.
			if (awaitingSeek && fromSeekPosition == seekPosition) {
				emitDidSeekTo();
			} else {
				// Live positions are relative; convert them back to player positions.
				if (seekPosition > 0 && isLive()) {
					// Requests past the window end are clamped first. With liveWindowEnd 100000
					// and 60000 elapsed, a request of 150000 becomes 100000 and then player
					// position 40000. A request of 0 skips the conversion.
					if (seekPosition > liveWindowEnd) {
						seekPosition = liveWindowEnd;
					}
					seekPosition = getRealLivePlayheadPosition(seekPosition);
				}
				if (exoPlayer != null) {
					exoPlayer.seekTo(seekPosition);
					// seekPosition now holds the player-scale value, so didSeekTo reports that
					// rather than the relative request.
					this.seekPosition = seekPosition;
					emitDidSeekTo();
				}
			}
		} else {
			Log.v(TAG,
					"Position cannot be negative nor bigger than the video duration when seeking");
			eventEmitter.emit("seekToIncorrectTargetValue");
		}
	}

	@Override
	public void setTextInformationFrameListener(TextInformationFrameListener textFrameListener) {
		this.textFrameListener = Objects.requireNonNull(textFrameListener, "TextInformationFrameListener cannot be null");
	}

	// Removes any queued run before posting, so repeated play calls keep a single update loop.
	// Needs handler, which only initializePlayer creates.
	@Override
	public void startUpdater() {
		stopUpdater();
		handler.post(progressUpdater);
	}

	@Override
	public void stopUpdater() {
		if (handler != null) {
			Log.v(TAG, "stopUpdater: " + handler);
			handler.removeCallbacks(progressUpdater);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		new StringBuilder().append("surfaceChanged: w = ").append(w).append(", h = ").append(h);
	}

	// Records the surface even with no player, so the next preparePlayer can push it.
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (exoPlayer != null) {
			pushSurface();
		}
	}

	// hasSurface false makes pushSurface hand the player null before it is paused.
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		if (exoPlayer != null) {
			pushSurface();
			pause();
		}
	}

	// Recomputes the relative live range only when live, the timeline exists and timeline.v() is
	// false; otherwise the fields keep their values. liveEdgeStart is taken once from window.f,
	// clamped to at least 0, and kept until destroyPlayer. liveWindowStart is then the elapsed
	// offset, and liveWindowEnd is window.f() plus that offset, or 0 when window.f() is the
	// sentinel. With window.f() at 30000 and 60000 elapsed, the range is 60000 to 90000.
	public final void updateLiveWindowRange() {
		d0 timeline = exoPlayer != null ? exoPlayer.getCurrentTimeline() : null;
		if (isLive() && timeline != null && !timeline.v()) {
			timeline.s(exoPlayer.getCurrentMediaItemIndex(), window);
			timeline.k(exoPlayer.getCurrentPeriodIndex(), period);
			long manifestStartTime = window.f();

			if (liveEdgeStart == -1) {
				long windowStart = window.f;
				liveEdgeStart = windowStart <= 0 ? 0 : windowStart;
			}

			liveWindowDuration = window.h();

			liveWindowStart = getLiveElapseTime();
			liveWindowEnd = manifestStartTime != -9223372036854775807L ? manifestStartTime + liveWindowStart : 0;

			// A long enough live window marks the video as having DVR.
			dvrEnabled = manifestStartTime > updateIntervalMs;
		}
	}

	// Negative content positions are stored as 0, and the index comes from the current media item.
	public final void updateResumePosition() {
		resumeWindowIndex = exoPlayer.getCurrentMediaItemIndex();
		resumePosition = Math.max(0, exoPlayer.getContentPosition());
	}

	/**
	 * Updates the player's peak bitrate from the max bitrate property.
	 */
	public final void updateTrackSelectorPeakBitrate() {
		// A maxBitrate of 0 or less is replaced by Integer.MAX_VALUE, so it sets no cap.
		int peakBitrate = this.maxBitrate > 0 ? this.maxBitrate : Integer.MAX_VALUE;
		lk0 trackSelector = getTrackSelector();

		if (trackSelector != null) {
			trackSelector.setParameters(
					trackSelector
							.buildUponParameters()
							.s0(peakBitrate)
							.z());
			// Marks the override dirty and tries to apply it; with no helper yet it stays pending
			// for reportPlayerState or onTracksInfoChanged.
			overrideDirty = true;
			maybeApplyVideoSelectionOverride();
		}
	}

	// Resume-point variant with the same bounds check as seekTo(long). The position goes straight
	// to the player, with no live conversion and no didSeekTo.
	public final void seekTo(int windowIndex, long resumePosition) {
		if (resumePosition >= 0 && (isLive() || resumePosition <= getDuration())) {
			exoPlayer.seekTo(windowIndex, resumePosition);
		} else {
			Log.v(TAG,
					"Position cannot be negative nor bigger than the video duration when seeking");
			eventEmitter.emit("seekToIncorrectTargetValue");
		}
	}

	public AudioDebugListener getAudioDebugListener() {
		return null;
	}

	public VideoDebugListener getVideoDebugListener() {
		return null;
	}

	// Each dimension of 0 or less is uncapped, so (1280, 0) caps the width at 1280 and leaves the
	// height at Integer.MAX_VALUE. The caps reach the track selector at once when one exists.
	public void setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
		this.maxVideoWidth = maxVideoWidth;
		this.maxVideoHeight = maxVideoHeight;
		updateTrackSelectorMaxVideoSize();

	}

	// Same pattern as updateTrackSelectorPeakBitrate: new parameters are built from the current
	// ones with the size caps, and the override is marked dirty.
	public final void updateTrackSelectorMaxVideoSize() {
		int peakWidth = maxVideoWidth > 0 ? maxVideoWidth : Integer.MAX_VALUE;
		int peakHeight = maxVideoHeight > 0 ? maxVideoHeight : Integer.MAX_VALUE;
		lk0 trackSelector = getTrackSelector();
		if (trackSelector != null) {
			trackSelector.setParameters(
					trackSelector
							.buildUponParameters()
							.t0(peakWidth, peakHeight)
							.z());
			overrideDirty = true;
			maybeApplyVideoSelectionOverride();
		}
	}

	// Returns the format's c field unless it is empty or und; in those cases
	// maybeEmitAvailableCaptions treats the track as having no language.
	public static String buildLanguageString(com.google.android.exoplayer2.m textTrackFormat) {
		String textLanguage = "";
		if (!TextUtils.isEmpty(textTrackFormat.c) && !"und".equals(textTrackFormat.c)) {
			textLanguage = textTrackFormat.c;
		}
		return textLanguage;
	}

	/**
	 * Finds the text language label given a {@link Video}, a {@link BrightcoveCaptionFormat}, and a
	 * language code.
	 *
	 * @param video the {@link Video} whose text languages are searched
	 * @param captionFormat the {@link BrightcoveCaptionFormat} from which to get information
	 * @param language the language code
	 * @return the caption label, the video's text language for the code, or else the display
	 *         name of the language code
	 */
	public static String buildLanguageLabelFromLanguageCode(Video video,
			BrightcoveCaptionFormat captionFormat, String language) {

		Map<String, String> langs = (Map) video.getProperties().get("textLanguages");

		// A label counts only when it is non-empty and differs from the language code. So label en
		// with language en falls through to the textLanguages map and then to the locale's display
		// language.
		if (!TextUtils.isEmpty(captionFormat.label()) && !captionFormat.label().equals(captionFormat.language())) {
			return captionFormat.label();
		} else {
			if (langs != null && langs.containsKey(language)) {
				return (String) langs.get(language);
			} else {
				return (u14.a >= 21 ? Locale.forLanguageTag(language) : new Locale(
						language)).getDisplayLanguage();
			}
		}
	}

	public class OnPlayListener implements EventListener {

		/**
		 * Takes the start position from playheadPositionLong, then playheadPosition, then the
		 * stored playhead, and plays from it. Without a player, a one-time didSetSource handler is
		 * registered before the source is opened, so it is in place if preparePlayer emits that
		 * event during the open. Does nothing without a current source.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnPlayListener:");
			is360Mode = false;
			Source source = getCurrentSource();
			if (source != null) {
				final long position;
				if (event.properties.containsKey("playheadPositionLong")
						|| event.properties.containsKey("playheadPosition")) {
					if (event.properties.containsKey("playheadPositionLong")) {
						position = event.getLongProperty("playheadPositionLong");
					} else {
						position =
								(long) event.getIntegerProperty("playheadPosition");
					}
				} else {
					Log.v(TAG, "ExoPlayerOnPlayListener: playheadPosition = "
							+ playheadPositionLong);
					// The long field wins when positive; otherwise the int field is used, which
					// also covers a stored 0.
					if (playheadPositionLong > 0) {
						position = playheadPositionLong;
					} else {
						position = playheadPosition;
					}
				}
				if (exoPlayer != null) {
					play(position);
				} else {
					// Wait for the source to be set before playing.
					eventEmitter.once("didSetSource", new EventListener() {
						@Override
						public void processEvent(Event event) {
							if (exoPlayer != null) {
								play(position);
							}
						}
					});

					openCurrentVideoSource();
				}
			}
		}
	}

	public class OnWillChangeVideoListener implements EventListener {

		/**
		 * Zeroing the stored playhead means a following play without a position starts from 0
		 * rather than the old video's position.
		 */
		@Override
		public void processEvent(Event event) {
			playheadPosition = 0;
			playheadPositionLong = 0;
		}
	}

	public class OnSeekListener implements EventListener {

		/**
		 * Seeks at once when a player exists and its range is known: liveWindowEnd for live
		 * streams, getDuration for the rest, with -1 meaning not yet known. Otherwise it waits for
		 * didSetSource and, if the duration is still -1, for videoDurationChanged, and opens the
		 * current video when one exists. With a ready player a seekPosition of -1 does nothing.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnSeekListener");
			if (event.properties.containsKey("seekPositionLong")
					|| event.properties.containsKey("seekPosition")) {
				final long seekPosition;
				if (event.properties.containsKey("seekPositionLong")) {
					seekPosition = event.getLongProperty("seekPositionLong");
				} else {
					seekPosition =
							(long) event.getIntegerProperty("seekPosition");
				}
				// awaitingSeek needs both a position other than -1 and a Video in the event's
				// video property.
				awaitingSeek = seekPosition != -1 && event.getProperty("video") instanceof Video;
				boolean duration = isLive() ? liveWindowEnd != -1 : getDuration() != -1;

				if (exoPlayer != null && duration) {
					if (seekPosition != -1) {
						seekTo(seekPosition);
					} else {
						new StringBuilder().append("Invalid seek position: ").append(seekPosition);
					}
				} else {
					// Seek once the source is set and its duration is known.
					eventEmitter.once("didSetSource", new EventListener() {
						@Override
						public void processEvent(Event event) {
							if (exoPlayer != null) {
								if (getDuration() == -1) {
									eventEmitter.once("videoDurationChanged", durationEvent -> seekTo(seekPosition));
								} else {
									seekTo(seekPosition);
								}
							}
						}
					});
					if (getCurrentVideo() != null) {
						openCurrentVideoSource();
					}
				}
			}
		}
	}

	public class OnSetSourceListener implements EventListener {

		/**
		 * Tears down the old player before storing the new pair. It opens only when the source has
		 * a URL, so a null source just stops playback.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnSetSourceListener");
			destroyPlayer();
			Source source = (Source) event.properties.get("source");
			setVideoSource((Video) event.properties.get("video"), source);
			if (source != null && source.getUrl() != null) {
				openCurrentVideoSource();
			}
		}
	}

	public class OnStopListener implements EventListener {

		/**
		 * didStop is emitted before destroyPlayer, while the player can still be asked for its
		 * position.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnStopListener:");
			if (exoPlayer != null) {
				Map<String, Object> properties = new HashMap<>();
				properties.put("playheadPosition",
						NumberUtil.safeLongToInt(exoPlayer.getCurrentPosition()));
				properties.put("playheadPositionLong",
						exoPlayer.getCurrentPosition());
				properties.put("video", getCurrentVideo());
				eventEmitter.emit("didStop", properties);
			}
			destroyPlayer();
		}
	}

	public class OnPauseListener implements EventListener {

		/**
		 * Called when a pause request is received.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnPauseListener");
			if (exoPlayer != null) {
				pause();
			}
		}
	}

	public class OnPrebufferNextVideoListener implements EventListener {

		/**
		 * Only stores the pair; OnCompletedListener switches to it when playback ends.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnPrebufferNextVideoListener:");
			nextVideo = (Video) event.properties.get("video");
			nextSource = (Source) event.properties.get("source");
		}
	}

	public class OnCompletedListener implements EventListener {

		/**
		 * Rewinds and pauses the finished player. If a next source is queued, it emits
		 * willChangeVideo with a fresh UUID, and the one-time handler acts only on an event
		 * carrying that UUID. That handler destroys the player, installs the queued pair, and
		 * emits play once the new source reports didSetSource.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnCompletedListener:");
			if (exoPlayer != null) {
				playheadPosition = 0;
				playheadPositionLong = 0;
				seekTo(0);
				pause();
			}

			if (nextSource != null) {
				final UUID uuid = UUID.randomUUID();
				eventEmitter.once("willChangeVideo", new EventListener() {
					@Override
					public void processEvent(Event event) {
						Log.v(TAG, "ExoPlayerOnCompletedListener: WILL_CHANGE_VIDEO");
						if (uuid.equals(event.properties.get("uuid"))) {
							destroyPlayer();
							Log.v(TAG, "ExoPlayerOnCompletedListener: currentSource = " + getCurrentSource() + ", nextSource = " + nextSource);
							setVideoSource(nextVideo, nextSource);
							nextVideo = null;
							nextSource = null;
							eventEmitter.once("didSetSource", new EventListener() {
								@Override
								public void processEvent(Event event) {
									Map<String, Object> propertiesPlay = new HashMap<String, Object>();
									propertiesPlay.put("video",
											getCurrentVideo());
									eventEmitter.emit("play", propertiesPlay);
								}
							});
							openCurrentVideoSource();
						}
					}
				});
				Map<String, Object> properties = new HashMap<String, Object>();
				properties.put("currentVideo", getCurrentVideo());
				properties.put("nextVideo", nextVideo);
				properties.put("uuid", uuid);
				eventEmitter.emit("willChangeVideo", properties);
			}
		}

	}

	public class OnWillInterruptContentListener implements EventListener {

		/**
		 * Stops playback without releasing the player, hides the render view and announces
		 * didInterruptContent. playerEventListener stays detached until play adds it again.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnWillInterruptContentListener: hasSurface = " + hasSurface + ", playheadPosition = " + playheadPositionLong);

			if (exoPlayer != null) {
				exoPlayer.removeListener(playerEventListener);
				exoPlayer.setPlayWhenReady(false);
				playing = false;
				stopUpdater();
			}
			if (renderView != null) {
				renderView.setVisibility(View.INVISIBLE);
			}
			eventEmitter.emit("didInterruptContent");
		}
	}

	public class OnWillResumeContentListener implements EventListener {

		/**
		 * Shows the view again and re-emits the event stored under original, with its own type and
		 * properties, before didResumeContent.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnWillResumeContentListener:");

			if (renderView != null) {
				renderView.setVisibility(View.VISIBLE);
			}

			Event original = (Event) event.properties.get("original");
			if (original != null) {
				eventEmitter.emit(original.getType(), original.properties);
			}

			eventEmitter.emit("didResumeContent");
		}

	}

	public class OnSetVolumeListener implements EventListener {

		/**
		 * The volume property has to be a Float, and a player has to exist; the value goes to the
		 * player as it is.
		 */
		@Override
		public void processEvent(Event event) {
			Log.v(TAG, "ExoPlayerOnSetVolumeListener:");
			float volume = (Float) event.properties.get("volume");

			if (!(volume < 0f)) {
				int comparison = volume > 1f ? 1 : volume == 1f ? 0 : -1;
			}

			exoPlayer.setVolume(volume);
		}
	}

	public class On360FrameAvailableListener implements EventListener {

		/**
		 * Prepares the deferred 360 player with a new media source on the first available frame;
		 * surfaceReady blocks a second preparation.
		 */
		@Override
		public void processEvent(Event event) {
			if (!surfaceReady.get()) {
				preparePlayer(getMediaSource(), true);
			}
		}
	}

	public interface CaptionListener {
	}

	public interface InfoListener {
	}

	public interface InternalErrorListener {
	}

	public interface VideoDebugListener {
	}

	public interface AudioDebugListener {
	}

	// Only session-manager errors become events, through emitErrorEvent; the other DRM callbacks
	// only log.
	public final com.google.android.exoplayer2.drm.b drmEventListener =
			new com.google.android.exoplayer2.drm.b() {
				@Override
				public void onDrmKeysLoaded(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId) {
					Log.v(TAG, " - onDrmKeysLoaded");
				}

				@Override
				public void onDrmSessionManagerError(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId, Exception error) {
					emitErrorEvent("onDrmSessionManagerError", error);
				}

				@Override
				public void onDrmKeysRestored(int windowIndex, com.google.android.exoplayer2.source.i.b mediaPeriodId) {
					Log.v(TAG, " - onDrmKeysRestored");
				}

				@Override
				public void onDrmKeysRemoved(int windowIndex, com.google.android.exoplayer2.source.i.b mediaPeriodId) {
					Log.v(TAG, " - onDrmKeysRemoved");
				}

				@Override
				public void onDrmSessionReleased(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId) {
					Log.v(TAG, " - onDrmSessionReleased");
				}

				@Override
				public void onDrmSessionAcquired(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId,
						int state) {
					Log.v(TAG, " - onDrmSessionAcquired");
				}
			};

	// Added to each new player and removed during pause and content interruption, so none of these
	// callbacks run while paused.
	public final com.google.android.exoplayer2.w.d playerEventListener =
			new com.google.android.exoplayer2.w.d() {
				@Override
				public void onPlaybackStateChanged(int state) {
					// State 3 is ready.
					if (fromSeekPosition != -1 && state == 3) {
						// A seek still pending when the player turns ready is reported before
						// reportPlayerState handles the same change.
						emitDidSeekTo();
					}
					reportPlayerState();
				}

				@Override
				public void onTimelineChanged(d0 timeline, int reason) {
					emitDurationChanged();
				}

				// Always emits error and sets playerErrored. A behind-live-window failure drops
				// the resume point and, when a video and source are current, runs initializePlayer
				// on the existing player, which builds and prepares a fresh media source. Any
				// other failure becomes sourceNotPlayable. The cast assumes the error is an
				// ExoPlaybackException.
				@Override
				public void onPlayerError(PlaybackException error) {
					emitErrorEvent("onPlayerError", error);
					Map<String, Object> properties = Collections.singletonMap("error", error);
					eventEmitter.emit("error", properties);
					playerErrored = true;
					if (isBehindLiveWindow((ExoPlaybackException) error)) {
						SkyExoPlayerVideoDisplayComponent.this.clearResumePosition();
						Video video = getCurrentVideo();
						Source source = getCurrentSource();
						if (video != null && source != null) {
							initializePlayer(video, source);
						}
					} else {
						emitSourceNotPlayable(error);
					}
				}

				@Override
				public void onPositionDiscontinuity(com.google.android.exoplayer2.w.e oldPosition,
						com.google.android.exoplayer2.w.e newPosition, int reason) {
					// While a seek is awaited, the position after the jump is saved as the resume
					// point.
					if (awaitingSeek) {
						SkyExoPlayerVideoDisplayComponent.this.updateResumePosition();
					}
				}

				@Override
				public void onTracksInfoChanged(e0 tracksInfo) {
					// The helper is refreshed with the new track groups before the pending
					// override is retried, since the override is applied through them.
					trackSelectorHelper.updateTracksGroupInfos(tracksInfo.c());
					maybeApplyVideoSelectionOverride();
				}

				@Override
				public void onPlaybackParametersChanged(com.google.android.exoplayer2.v playbackParameters) {
				}

				@Override
				public void onRepeatModeChanged(int repeatMode) {
				}

				@Override
				public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
				}
			};

	public final q7 analyticsEventListener =
			new q7() {
				@Override
				public void onAudioUnderrun(q7.a_2 eventTime, int bufferSize,
						long bufferSizeMs, long elapsedSinceLastFeedMs) {
					new StringBuilder().append("onAudioTrackUnderrun: bufferSize = ").append(bufferSize)
							.append(", bufferSizeMs = ").append(bufferSizeMs)
							.append(", elapsedSinceLastFeedMs = ").append(elapsedSinceLastFeedMs);
				}

				@Override
				public void onDroppedVideoFrames(q7.a_2 eventTime, int droppedFrames,
						long elapsedMs) {
					Log.v(TAG, "onDroppedFrames: count: " + droppedFrames + ", elapsed: " + elapsedMs);
				}

				// The render view is updated and videoSizeKnown emitted only for positive sizes
				// that differ from the view's, so repeated reports of the same size stay silent.
				// MP4 sources also re-emit the duration here.
				@Override
				public void onVideoSizeChanged(q7.a_2 eventTime,
						p44 videoSize) {
					Log.v(
							TAG,
							new StringBuilder()
									.append("onVideoSizeChanged: width: ")
									.append(videoSize.a)
									.append(", height: ")
									.append(videoSize.b)
									.append(", unappliedRotationDegrees = ")
									.append(videoSize.c)
									.append(", pixelWidthHeightRatio = ")
									.append(videoSize.d)
									.append(", render view width = ")
									.append(renderView.getWidth())
									.append(", render view height = ")
									.append(renderView.getHeight()).toString());
					if (videoSize.a > 0
							&& videoSize.b > 0
							&& (videoSize.a != renderView.getVideoWidth()
									|| videoSize.b != renderView.getVideoHeight())) {
						renderView.setVideoSize(videoSize.a, videoSize.b);
						Map<String, Object> properties = new HashMap<>();
						properties.put("width", videoSize.a);
						properties.put("height", videoSize.b);
						eventEmitter.emit("videoSizeKnown", properties);
					}
					SourceAwareMetadataObject currentSource = getCurrentSource();
					if (currentSource != null
							&& currentSource.getDeliveryType().equals(DeliveryType.MP4)) {
						emitDurationChanged();
					}
				}
			};

	public final com.google.android.exoplayer2.w.d captionsListener =
			new com.google.android.exoplayer2.w.d() {

				// Emits one caption event per cue, all stamped with the same playhead. For a null
				// or empty list, a caption with empty text is emitted only when the text renderer
				// index exists and the selector's q check for that index returns false.
				@Override
				public void onCues(List<l90> cues) {
					Log.v(TAG, "onCues: " + cues);

					// Track type 3 is text.
					int index =
							trackSelectorHelper == null
									? -1
									: trackSelectorHelper.getRendererIndex(3);
					boolean hideCaptions =
							index != -1
									&& trackSelector != null
									&& !trackSelector.getParameters().q(index);

					// Cue text tracks can appear after the first attempt to report them.
					maybeEmitAvailableCaptions(true);
					if (cues != null && !cues.isEmpty()) {
						final long playheadPention =
								exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();

						for (l90 cue : cues) {

							Map<String, Object> properties = new HashMap<>();
							properties.put("text", cue.a.toString());
							properties.put("alignment", cue.b);
							properties.put("line", cue.e);
							properties.put("lineType", cue.f);
							properties.put("lineAnchor",
									cue.u);
							properties.put("position", cue.v);
							properties.put("positionAnchor",
									cue.w);
							properties.put("size", cue.x);
							properties.put("playheadPosition",
									NumberUtil.safeLongToInt(playheadPention));
							properties.put("playheadPositionLong",
									playheadPention);
							eventEmitter.emit("caption", properties);
						}
					} else if (hideCaptions) {
						eventEmitter.emit("caption",
								Collections.singletonMap("text", ""));
					}
				}
			};

	public final CaptionEventEmitter captionEmitter = new CaptionEventEmitter(this);

	public final dj.a_2 bandwidthListener =
			new dj.a_2() {
				@Override
				public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
					Log.v(TAG, new StringBuilder().append("onBandwidthSample: elapsedMs: ")
							.append(elapsedMs)
							.append(", bytes: ")
							.append(bytes)
							.append(", bitrateEstimate: ")
							.append(bitrateEstimate).toString());
				}
			};

	public final com.google.android.exoplayer2.source.j mediaSourceEventListener =
			new com.google.android.exoplayer2.source.j() {
				// Each format switch emits renditionChanged with the raw format, plus an
				// analyticsVideoEngagement event describing it. The rendition URL is looked up in
				// the current manifest by source id and format. A null format yields an empty URL
				// and zeroes for bitrate, height and width.
				@Override
				public void onDownstreamFormatChanged(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId,
						k32 mediaLoadData) {
					com.google.android.exoplayer2.m trackFormat = mediaLoadData.c;

					int trackSourceId = mediaLoadData.b;
					int trackTrigger = mediaLoadData.d;

					long mediaTimeMs = mediaLoadData.f;

					Log.v(TAG, new StringBuilder().append("onDownstreamFormatChanged: sourceId: ")
							.append(trackSourceId).append(", bitrate: ")
							.append(trackFormat == null ? "null" : Integer.toString(trackFormat.v)).append(", trigger: ")
							.append(trackTrigger).append(", mediaTimeMs: ")
							.append(mediaTimeMs).toString());

					Map<String, Object> properties = new HashMap<>();
					properties.put("video", getCurrentVideo());
					properties.put("source", getCurrentSource());
					properties.put("exoplayerFormat", trackFormat);
					eventEmitter.emit("renditionChanged", properties);
					Object manifest = exoPlayer == null ? null : exoPlayer.getCurrentManifest();
					String renditionUrl = trackFormat == null ? "" :
							MediaSourceUtil.findRenditionUrl(manifest, trackSourceId, trackFormat);
					Map<String, Object> analyticsProperties = new HashMap();
					analyticsProperties.put("renditionUrl", Convert.toString(renditionUrl));
					analyticsProperties.put("renditionIndicatedBps", (trackFormat == null ? 0 : trackFormat.v));
					analyticsProperties.put("renditionMimeType", trackFormat != null ? trackFormat.y : "");
					analyticsProperties.put("renditionHeight", (trackFormat == null ? 0 : trackFormat.F));
					analyticsProperties.put("renditionWidth", (trackFormat == null ? 0 : trackFormat.E));
					analyticsProperties.put("mediaBytesTransferred", bandwidthMeter.getTotalBytesTransferred());

					eventEmitter.emit("analyticsVideoEngagement", analyticsProperties);
				}

				@Override
				public void onLoadError(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId,
						rw1 loadEventInfo,
						k32 mediaLoadData,
						IOException error,
						boolean wasCanceled) {
					final int type = mediaLoadData.b;
					new StringBuilder().append("onLoadError track type:").append(type);
					// After the error is reported, reportPlayerState checks whether the player
					// state changed as a result.
					emitErrorEvent("onLoadError: sourceId: " + type, error);
					reportPlayerState();
				}

				@Override
				public void onLoadStarted(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId,
						rw1 loadEventInfo,
						k32 mediaLoadData) {
					com.google.android.exoplayer2.m trackFormat = mediaLoadData.c;

					int trackSourceId = mediaLoadData.b;
					int trackType = mediaLoadData.a;
					int trackTrigger = mediaLoadData.d;

					long mediaStartTimeMs = mediaLoadData.f;
					long mediaEndTimeMs = mediaLoadData.g;

					Log.v(TAG, new StringBuilder().append("onLoadStarted: sourceId: ")
							.append(trackSourceId).append(", type: ")
							.append(trackType).append(", trigger: ")
							.append(trackTrigger).append(", bitrate: ")
							.append(trackFormat == null ? "null" : Integer.toString(trackFormat.v)).append(", mediaStartTimeMs: ")
							.append(mediaStartTimeMs).append(", mediaEndTimeMs: ")
							.append(mediaEndTimeMs).toString());
				}

				@Override
				public void onLoadCanceled(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId,
						rw1 loadEventInfo,
						k32 mediaLoadData) {
					int trackType = mediaLoadData.b;
					long bytesLoaded = loadEventInfo.g;

					Log.v(TAG, new StringBuilder().append("onLoadCanceled: trackType: ")
							.append(trackType).append(", bytesLoaded: ")
							.append(bytesLoaded).toString());
				}

				// Only loads whose a field is 1, with a player present, produce bufferedUpdate and
				// the analytics metrics event.
				@Override
				public void onLoadCompleted(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId,
						rw1 loadEventInfo,
						k32 mediaLoadData) {
					com.google.android.exoplayer2.m trackFormat = mediaLoadData.c;

					int trackSourceId = mediaLoadData.b;

					int trackType = mediaLoadData.a;

					long mediaStartTimeMs = mediaLoadData.f;
					long mediaEndTimeMs = mediaLoadData.g;

					long bytesLoaded = loadEventInfo.g;

					long loadDurationMs = loadEventInfo.f;

					Log.v(TAG, new StringBuilder().append("onLoadCompleted: sourceId: ").append(trackSourceId).append(", bytesLoaded: ")
							.append(bytesLoaded).append(", type: ")
							.append(trackType).append(", bitrate: ")
							.append(trackFormat == null ? "null" : Integer.toString(trackFormat.v)).append(", startTime: ")
							.append(mediaStartTimeMs).append(", endTime: ")
							.append(mediaEndTimeMs).toString());

					// Type 1 is media data.
					if (trackType == 1 && exoPlayer != null) {

						Map<String, Object> properties = new HashMap<>();
						properties.put("bufferedPosition", (long) exoPlayer.getBufferedPosition());
						properties.put("percentComplete", exoPlayer.getBufferedPercentage());
						eventEmitter.emit("bufferedUpdate", properties);

						/* Emit playerMetric event containing bitrate, etc. */
						long loadTime = loadDurationMs < 1000 ? 1000 : loadDurationMs;
						long durationMs = loadTime / 1000;
						long measuredBps = (bytesLoaded * 8) / durationMs;
						// Also truncated: 12900 ms buffered reports 12.
						long forwardBufferSeconds = (long) (exoPlayer.getBufferedPosition() / 1000);

						Map<String, Object> playerMetricProperties = new HashMap<>();
						playerMetricProperties.put("forwardBufferSeconds", forwardBufferSeconds);
						playerMetricProperties.put("measuredBps", measuredBps);
						playerMetricProperties.put("mediaBytesTransferred", bandwidthMeter.getTotalBytesTransferred());
						eventEmitter.emit("analyticsVideoEngagement", playerMetricProperties);
					}
				}

				@Override
				public void onUpstreamDiscarded(int windowIndex,
						com.google.android.exoplayer2.source.i.b mediaPeriodId,
						k32 mediaLoadData) {
					long mediaStartTimeMs = mediaLoadData.f;
					long mediaEndTimeMs = mediaLoadData.g;

					Log.v(TAG, new StringBuilder().append("onUpstreamDiscarded: sourceId: ")
							.append(windowIndex).append(", mediaStartTimeMs: ")
							.append(mediaStartTimeMs).append(", mediaEndTimeMs: ")
							.append(mediaEndTimeMs).toString());
				}
			};

	// Polls the player on handler. While playing and ready, it refreshes the stored playhead and
	// emits position data. Live streams use window-relative values and add the live bounds, and
	// negative positions are skipped.
	public final Runnable progressUpdater = new Runnable() {

		@Override
		public void run() {
			boolean updated = false;

			// Playback state 3 is ready.
			if (playing && exoPlayer != null
					&& exoPlayer.getPlaybackState() == 3) {
				playheadPosition = NumberUtil.safeLongToInt(exoPlayer.getCurrentPosition());
				playheadPositionLong = exoPlayer.getCurrentPosition();

				boolean isLive = isLive();
				long playheadPositionMs = isLive ? getRelativeLivePlayheadPosition(playheadPositionLong)
						: playheadPositionLong;

				if (playheadPositionMs >= 0) {
					Map<String, Object> properties = new HashMap<String, Object>();
					properties.put("video", getCurrentVideo());
					properties.put("source", getCurrentSource());
					properties.put("playheadPosition",
							NumberUtil.safeLongToInt(playheadPositionMs));
					properties.put("playheadPositionLong",
							playheadPositionMs);
					properties.put("progressBarPlayheadPosition",
							NumberUtil.safeLongToInt(playheadPositionMs));
					properties.put("progressBarPlayheadPositionLong",
							playheadPositionMs);
					properties.put("duration", getDuration());
					properties.put("durationLong",
							getDuration());
					if (isLive) {
						properties.put("minPosition",
								NumberUtil.safeLongToInt(liveWindowStart));
						properties.put("minPositionLong",
								liveWindowStart);
						properties.put("maxPosition",
								NumberUtil.safeLongToInt(liveWindowEnd));
						properties.put("maxPositionLong",
								liveWindowEnd);
					}
					properties.put("forwardBufferSeconds",
							(long) (exoPlayer.getBufferedPosition() / 1000));
					if (is360Mode) {
						eventEmitter.emit("progress", properties);
					} else {
						// The first update emits didPlay and stops the updater.
						eventEmitter.emit("didPlay", properties);
						is360Mode = true;
						stopUpdater();
					}

					updated = true;
				}
			}

			// The runnable reposts itself on every run: after an emission it waits
			// progressInterval, otherwise it polls again in 50 ms. The stopUpdater call above
			// removes only callbacks already queued, and this post still runs after it.
			long delay = updated ? progressInterval : 50;
			handler.postDelayed(this, delay);

		}

	};

	public class OnSelectAudioTrackListener implements EventListener {

		/**
		 * Stores the chosen track on the video as selectedAudioTrack even when there is no helper,
		 * then asks the helper to select it.
		 */
		@Override
		public void processEvent(Event event) {
			String track = (String) event.properties.get("track");
			MetadataObject video = getCurrentVideo();
			if (video != null) {
				video.getProperties().put("selectedAudioTrack", track);
			}
			new StringBuilder().append("OnSelectAudioListener: track: ").append(track);

			if (trackSelectorHelper != null) {
				trackSelectorHelper.selectAudio(track);
			}
		}
	}

	public class OnSelectClosedCaptionTrackListener implements EventListener {

		/**
		 * Acts only when captionFormat is a BrightcoveCaptionFormat, captionUri is a Uri and a
		 * helper exists. The in-manifest and empty Uris enable text track type 3 and select the
		 * format; any other Uri disables that track. The lower-cased language and its display
		 * label are stored on the video.
		 */
		@Override
		public void processEvent(Event event) {
			Object captionFormat = event.properties.get("captionFormat");
			Object captionUri = event.properties.get("captionUri");
			Video video = getCurrentVideo();

			if (captionFormat instanceof BrightcoveCaptionFormat && captionUri instanceof Uri) {
				if (trackSelectorHelper != null) {
					BrightcoveCaptionFormat brightcoveCaptionFormat =
							(BrightcoveCaptionFormat) captionFormat;
					// In-manifest and empty caption Uris are handled by the player's text track.
					if (captionUri.toString().startsWith("brightcove://in-manifest") || captionUri.toString().equals(
							Uri.EMPTY.toString())) {
						trackSelectorHelper.enableTrack(3);
						trackSelectorHelper.selectCaption(brightcoveCaptionFormat);
					} else {
						trackSelectorHelper.disableTrack(3);
					}
					if (video != null) {
						// Language codes are stored in lower case.
						String language = brightcoveCaptionFormat.language().toLowerCase();
						video.getProperties()
								.put("selectedTextTrackLocale", language);
						String label = buildLanguageLabelFromLanguageCode(video,
								brightcoveCaptionFormat, language);
						video.getProperties()
								.put("selectedTextTrackLabel", label);
						new StringBuilder().append("OnSelectClosedCaptionTrackListener: language: ")
								.append(video.getProperties().get("selectedTextTrackLocale"));
						new StringBuilder().append("OnSelectClosedCaptionTrackListener: label: ")
								.append(video.getProperties().get("selectedTextTrackLabel"));
					}
				}
			}
		}
	}

	// Created by initializePlayer when no trackSelector is set. It uses the standard selection
	// unless the device is offline and the current source is local.
	public class OfflineAwareTrackSelector extends lk0 {

		public OfflineAwareTrackSelector(i21.b trackSelectionFactory) {
			super(lk0.d.f0, trackSelectionFactory);
		}

		/**
		 * When offline with a local source, it reads the current manifest through mainHandler and
		 * then picks one track per renderer with selectOfflineTrack. Renderers without a
		 * downloaded match get null. getCurrentSourceOrFail is reached only when isConnected
		 * returns false.
		 */
		@Override
		public i21.a_2[] selectAllTracks(r02.a_2 mappedTrackInfo, int[][][] rendererFormatSupports,
				int[] rendererMixedMimeTypeAdaptationSupports, lk0.d parameters) {
			i21.a_2[] definitions;
			// Offline playback without a connection picks the downloaded renditions.
			if (!ConnectivityMonitor.getInstance(SkyExoPlayerVideoDisplayComponent.this.context).isConnected()
					&& SkyExoPlayerVideoDisplayComponent.this.getCurrentSourceOrFail().isLocal()) {
				OfflineStoreManager offlineStoreManager =
						OfflineStoreManager.getInstance(SkyExoPlayerVideoDisplayComponent.this.context);
				Object[] manifest = new Object[1];
				CountDownLatch latch = new CountDownLatch(1);
				// The manifest is read on the component's handler thread.
				SkyExoPlayerVideoDisplayComponent.this.mainHandler.post(() -> {
					com.google.android.exoplayer2.j player = SkyExoPlayerVideoDisplayComponent.this.exoPlayer;
					manifest[0] = player == null ? null : player.getCurrentManifest();
					latch.countDown();
				});
				try {
					// The wait lasts at most one second. If it runs out or is interrupted,
					// manifest[0] may still be null and is passed on as it is.
					latch.await(1L, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				int rendererCount = mappedTrackInfo.d();
				definitions = new i21.a_2[rendererCount];
				zs3[] trackGroups = new zs3[rendererCount];
				for (int i = 0; i < rendererCount; i++) {
					trackGroups[i] = mappedTrackInfo.f(i);
				}
				for (int i = 0; i < rendererCount; i++) {
					definitions[i] = selectOfflineTrack(offlineStoreManager, manifest[0], mappedTrackInfo.e(i), trackGroups);
				}
			} else {
				definitions = super.selectAllTracks(mappedTrackInfo, rendererFormatSupports,
						rendererMixedMimeTypeAdaptationSupports, parameters);
			}
			return definitions;
		}

		/**
		 * Scans the track groups of every renderer for the first format of the requested type
		 * whose rendition URL resolves to an asset in the offline store. It returns a selection of
		 * that single track with the constant 10001. Returns null when nothing matches, including
		 * when no URL is found.
		 */
		public final i21.a_2 selectOfflineTrack(OfflineStoreManager offlineStoreManager, Object manifest,
				int trackType, zs3[] trackGroupArrays) {
			int[] selectedTracks = new int[1];
			for (zs3 trackGroupArray : trackGroupArrays) {
				for (int groupIndex = 0; groupIndex < trackGroupArray.a; groupIndex++) {
					xs3 trackGroup = trackGroupArray.c(groupIndex);
					for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
						com.google.android.exoplayer2.m format = trackGroup.d(trackIndex);
						if (MediaSourceUtil.findTrackType(format) == trackType) {
							String renditionUrl = MediaSourceUtil.findRenditionUrl(manifest, trackType, format);
							if (!TextUtils.isEmpty(renditionUrl)
									&& offlineStoreManager.findOfflineAssetUri(Uri.parse(renditionUrl)) != null) {
								selectedTracks[0] = trackIndex;
								return new i21.a_2(trackGroup, selectedTracks, 10001);
							}
						}
					}
				}
			}
			return null;
		}
	}
}
