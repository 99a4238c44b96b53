package com.zalravio.android.avia.player.player.core;

import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.DrmType;
import com.zalravio.android.avia.common.VideoFormat;
import com.zalravio.android.avia.common.VideoResolution;
import com.zalravio.android.avia.common.event.EventBus;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.model.MultiviewTileChange;
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.dao.AviaDeviceCapabilities;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.AviaManifestTime;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.AviaThumbnail;
import com.zalravio.android.avia.player.dao.AviaTrackSelection;
import com.zalravio.android.avia.player.dao.AviaTrackSelection.TrackSelectionTypeEnum;
import com.zalravio.android.avia.player.dao.TrackIndex;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.dao.ad.AviaCompanionAd;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.dao.error.AviaError.EventError;
import com.zalravio.android.avia.player.dao.error.AviaError.ListenerError;
import com.zalravio.android.avia.player.event.AdEndEvent;
import com.zalravio.android.avia.player.event.AdLoadEvent;
import com.zalravio.android.avia.player.event.AdPodEndEvent;
import com.zalravio.android.avia.player.event.AdPodStartEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackEndEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackPodEndEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackPodStartEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackStartEvent;
import com.zalravio.android.avia.player.event.AdStartEvent;
import com.zalravio.android.avia.player.event.AutoReloadEvent;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.BackgroundEvent;
import com.zalravio.android.avia.player.event.BitrateSwitchAudioEvent;
import com.zalravio.android.avia.player.event.BitrateSwitchVideoEvent;
import com.zalravio.android.avia.player.event.CdnDataEvent;
import com.zalravio.android.avia.player.event.ContentEndEvent;
import com.zalravio.android.avia.player.event.ContentStartEvent;
import com.zalravio.android.avia.player.event.DoneEvent;
import com.zalravio.android.avia.player.event.ErrorCriticalEvent;
import com.zalravio.android.avia.player.event.ErrorNonCriticalEvent;
import com.zalravio.android.avia.player.event.ForegroundEvent;
import com.zalravio.android.avia.player.event.InitEvent;
import com.zalravio.android.avia.player.event.LiveEdgeChangeEvent;
import com.zalravio.android.avia.player.event.LiveToVodEvent;
import com.zalravio.android.avia.player.event.LoadEndEvent;
import com.zalravio.android.avia.player.event.LoadFirstFrameEvent;
import com.zalravio.android.avia.player.event.LoadStartEvent;
import com.zalravio.android.avia.player.event.PauseEvent;
import com.zalravio.android.avia.player.event.PlayEvent;
import com.zalravio.android.avia.player.event.ProgressEvent;
import com.zalravio.android.avia.player.event.SeekStartEvent;
import com.zalravio.android.avia.player.event.StateChangeEvent;
import com.zalravio.android.avia.player.event.ThumbnailDataEvent;
import com.zalravio.android.avia.player.event.ThumbnailReadyEvent;
import com.zalravio.android.avia.player.event.TickerEvent;
import com.zalravio.android.avia.player.event.TracksReadyEvent;
import com.zalravio.android.avia.player.player.core.cleanup.AviaCleanup;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.core.network.AviaNetworkInterceptor;
import com.zalravio.android.avia.player.player.core.network.AviaOkHttpCookieJar;
import com.zalravio.android.avia.player.player.core.parser.AviaDashParser;
import com.zalravio.android.avia.player.player.core.parser.AviaManifestParser;
import com.zalravio.android.avia.player.player.core.thumbnail.AviaThumbnailHandler;
import com.zalravio.android.avia.player.player.core.thumbnail.AviaVttParser;
import com.zalravio.android.avia.player.player.core.thumbnail.ThumbnailEntry;
import com.zalravio.android.avia.player.player.exception.AviaInternalException;
import com.zalravio.android.avia.player.player.extension.AviaBranelioAdHandler;
import com.zalravio.android.avia.player.player.extension.AviaConnectionStateListener;
import com.zalravio.android.avia.player.player.extension.AviaDeviceConfigHandler;
import com.zalravio.android.avia.player.player.extension.AviaInnovidAdHandler;
import com.zalravio.android.avia.player.player.extension.AviaPlaylist;
import com.zalravio.android.avia.player.player.extension.AviaVastParser;
import com.zalravio.android.avia.player.player.extension.PlayerLayoutManager;
import com.zalravio.android.avia.player.player.extension.dao.AviaBranelioConfiguration;
import com.zalravio.android.avia.player.player.extension.dao.AviaInnovidConfiguration;
import com.zalravio.android.avia.player.player.extension.dao.AviaOverlayConfiguration;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastBaseNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanionResource;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaDefaultResourceProviderFactory;
import com.zalravio.android.avia.player.resource.AviaOMUpdateResourceProvider;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;
import com.zalravio.android.avia.player.resource.AviaResourceProviderFactory;
import com.zalravio.android.avia.player.resource.AviaSkipAdResourceProvider;
import com.zalravio.android.avia.player.resource.dai.AviaDAIResourceProvider;
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration;
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration;
import com.zalravio.android.avia.player.tracking.AviaTrackerManager;
import com.zalravio.android.avia.tracking.AviaTracking;
import com.zalravio.android.avia.tracking.event.provider.TrackingPlayerInfoProvider;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.json.JSONObject;

/**
 * Subclasses implement the engine-facing abstract methods, while this class keeps the session
 * bookkeeping. One instance plays one resource at a time: start replaces the playlist and the
 * resource provider, and stop or release ends the session. The state holders are plain fields that
 * are read and written from several threads. Only playerInfo, trackSelectionMap and trackChanges
 * are guarded, and each is guarded only in the methods that synchronize on it.
 */
public abstract class AbstractAviaPlayer extends EventPoster {

  public static final long DEFAULT_BITRATE = 900000L; // 900 Kbps
  /**
   * Serves as the "not set" marker for bitrates, frame rate, video size, ad load duration and
   * several time fields. getMetrics turns a Config bitrate of -1 into JSON null, and
   * PlaybackTimes.reset writes this value into its time fields.
   */
  public static final int UNKNOWN = -1;
  /**
   * Also the default for Config.daiPreCheckTimeout, so the DAI pre-check waits 15000 ms unless it
   * is configured otherwise.
   */
  public static final long HTTP_TIMEOUT = 15000L;
  public static final long BLACKLIST_DURATION = 2000L;
  public static final List<String> PREMIUM_AUDIO_MIMETYPES = ImmutableList.of("audio/eac3-joc", "audio/eac3", "audio/ac3");
  /**
   * PlaybackCounts.reset copies this value into retriesRemaining, so each session reset restores
   * three retries.
   */
  public static final int MAX_RETRY_COUNT = 3;
  public static final int MAX_HD_RESOLUTION_HEIGHT = 1080;
  public static final int MIN_HD_RESOLUTION_HEIGHT = 720;
  public static final int POLLING_FREQUENCY = 500;
  public final long LIVE_OFFSET_SEGMENTS = 5L;
  public final TimeZone LIVE_MANIFEST_TIMEZONE = TimeZone.getTimeZone("UTC");
  public final int HANDLER_THREAD_PRIORITY = -19;
  /**
   * A format template that joins two values with a pipe; for example, String.format with "en" and
   * "audio/ac3" gives "en|audio/ac3".
   */
  protected static final String TRACK_DEDUPE_KEY_TEMPLATE = "%s|%s";
  /**
   * The keep-alive is given in milliseconds (30 s) and pairs with
   * CONNECTION_POOL_MAX_IDLE_CONNECTIONS when the constructor builds the per-player connection
   * pool.
   */
  protected static final long CONNECTION_POOL_KEEP_ALIVE_DURATION = 30L * 1000L;
  protected static final int CONNECTION_POOL_MAX_IDLE_CONNECTIONS = 10;
  /**
   * Passed to OkHttp's retryOnConnectionFailure in createOkHttpClient, so OkHttp itself does not
   * retry a request whose connection fails.
   */
  protected static final boolean OKHTTP_RETRY_ON_CONNECTION_FAILURE = false;
  public static final String USER_AGENT_PLAYER = "AVIA_Player";
  protected static final long BEHIND_LIVE_WINDOW_POSITION_THRESHOLD_MS = -1000L; // -1 sec
  protected static final long BEHIND_LIVE_WINDOW_BUFFERED_POSITION_THRESHOLD_MS = 1000L; // 1 sec
  /**
   * Random per instance and never regenerated, so start derives the same playerId for every
   * session played by this instance.
   */
  protected final UUID uuid;
  protected final Config config;
  /**
   * Looked up by substring in _getContentAssetType, not by true suffix. The double-brace
   * initializer creates an anonymous HashMap subclass, whose iteration order is unspecified.
   */
  public final Map<String, ContentAssetType> ASSET_TYPE_MAP = new HashMap<String, ContentAssetType>() {{
    put(".m3u8", ContentAssetType.CONTENT_ASSET_TYPE_HLS);
    put(".mpd", ContentAssetType.CONTENT_ASSET_TYPE_DASH);
  }};
  /**
   * Looked up by substring in getCaptionMimeType. Both ".xml" and ".ttml" resolve to the TTML mime
   * type.
   */
  public final Map<String, String> CAPTION_TYPE_MAP = new HashMap<String, String>() {{
    put(".xml", "application/ttml+xml");
    put(".ttml", "application/ttml+xml");
    put(".vtt", "text/vtt");
    put(".srt", "application/x-subrip");
  }};
  protected final String DEFAULT_CAPTION_LANGUAGE = "";
  /**
   * Locale.US.getLanguage() yields "en".
   */
  protected final String DEFAULT_AUDIO_LANGUAGE = Locale.US.getLanguage();
  /**
   * A mutable copy, so setPremiumAudioTrackPriority can replace its contents in place. Index 0 is
   * the most preferred mime type.
   */
  protected final List<String> premiumAudioTrackPriority = new ArrayList<>(ImmutableList.of(
      // ORDER BY DESC AUDIO QUALITY
      "audio/eac3-joc",
      "audio/eac3",
      "audio/ac3",
      "audio/vnd.dts.uhd;profile=p2",
      "audio/vnd.dts.hd",
      "audio/vnd.dts.hd;profile=lbr",
      "audio/vnd.dts",
      "audio/true-hd"
  ));
  /**
   * Consulted by isPassthroughCodec. In isSupported, a device codec advertising one of these types
   * counts as support for any "audio/" mime type.
   */
  protected final List<String> passthroughCodecs = ImmutableList.of(
      "audio/raw"
  );
  // video height to width
  protected final Map<Integer, Integer> videoSizeMap = new HashMap<Integer, Integer>() {{
    put(240, 426);
    put(360, 640);
    put(480, 854);
    put(540, 960);
    put(720, 1280);
    put(1080, 1920);
    put(1440, 2560);
    put(2160, 3840);
    put(4320, 7680);
    put(6480, 12288);
  }};
  /**
   * Set by the tracking constructors or by the first AviaTrackerManager passed to
   * addEventListener. populatePlayerInfoFromResourceProvider pushes each computed content position
   * into it.
   */
  public TrackingPlayerInfoProvider trackingPlayerInfoProvider;

  protected final Context context;
  /**
   * The single live player info object. Several methods synchronize on it while updating or
   * copying it, and postEvent hands listeners a clone rather than this instance.
   */
  protected final AviaPlayerInfo playerInfo = new AviaPlayerInfo();
  protected final AviaDeviceConfigHandler deviceConfigHandler;
  /**
   * Created once per player and given to every client built by createOkHttpClient, so all of this
   * player's requests share idle connections.
   */
  protected final ConnectionPool connectionPool;
  /**
   * _addManifestUri only appends to a list that already exists for the type. A type with no list
   * stays absent, and _getManifestUrls returns null for it.
   */
  protected final Map<UriType, List<String>> manifestUrls = new HashMap<>();
  /**
   * getTrackSelections copies this map under its own monitor. setMultiViewTileIndex reads the
   * VIDEO entry from it without a lock.
   */
  protected final HashMap<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelectionMap = new HashMap<>();
  /**
   * postEvent stores the resource provider init time, a reset provider time and the time to first
   * frame here, keyed by ValueMap constants.
   */
  protected final Map<ValueMap, Object> valueMap = new HashMap<>();
  protected final PlaybackHandlers playbackHandlers;
  protected final PlaybackStates playbackStates;
  protected final PlaybackCounts playbackCounts;
  protected final PlaybackTimes playbackTimes;
  protected final EventBus<AviaEvent<?>> eventBus = new EventBus<>();
  /**
   * Keyed manifest text cache. Both start and resetPlayerForUpdate clear it, so entries never
   * carry over between sessions or URI updates.
   */
  protected final Map<String, String> topLevelManifest = new HashMap<>();
  protected AbstractAviaPlayer thisInstance = null;
  /**
   * The last view passed to start. updatePlaybackUri and updatePlaybackDrm capture it before
   * release and write it back before restarting.
   */
  protected Object videoView;
  protected PlayerLayoutManager playerLayoutManager;
  protected AviaResourceProviderFactory resourceProviderFactory;
  protected AviaResourceProvider resourceProvider;
  protected String defaultLanguage = "";
  protected AviaPlaylist aviaPlaylist;
  protected AviaVttParser aviaVttParser;
  protected AviaDeviceCapabilities deviceCapabilities;
  protected PlayerEventListener playerEventListener;
  protected AviaConnectionStateListener connectionStateListener = null;
  protected AviaThumbnailHandler thumbnailHandler;
  protected AviaBranelioAdHandler branelioAdHandler;
  protected AviaInnovidAdHandler innovidAdHandler;
  protected String playerId;
  protected boolean abrOff;
  /**
   * Counter behind _getNextId; it starts at 0 and is never reset by the reset methods.
   */
  protected long id = 0;

  protected AviaManifestParser manifestParser;
  protected AviaBitrateFactorEstimator bitrateFactorEstimator;
  protected AviaMediaAsset mediaAsset;
  protected ContentType contentType;
  /**
   * Player-level properties merged into every posted event by getCustomProps. They override the
   * resource configuration's properties and are overridden by the event's own.
   */
  private Map<String, Object> customProps = null;
  /**
   * A snapshot taken once at construction. Codecs that become available later are not seen by
   * isSupported.
   */
  protected MediaCodecInfo[] codecInfos;

  /**
   * Every other constructor chains to this one. It creates the three state holders, the default
   * resource provider factory and a per-player connection pool, and it takes device capabilities
   * from the config or, when the config has none, from the shared instance. It then copies the
   * codec list into codecInfos. The resource provider stays null until start, so postEvent drops
   * every event posted before then.
   */
  public AbstractAviaPlayer(Context context, Config config) {
    this.context = context;
    this.config = config;
    this.uuid = UUID.randomUUID();
    this.playbackHandlers = new PlaybackHandlers();
    this.playbackStates = new PlaybackStates();
    this.playbackCounts = new PlaybackCounts();
    this.playbackTimes = new PlaybackTimes();
    this.resourceProviderFactory = new AviaDefaultResourceProviderFactory();
    this.resourceProvider = null;
    this.deviceConfigHandler = new AviaDeviceConfigHandler();
    // Ten idle connections with a 30000 ms keep-alive, measured in milliseconds to match
    // CONNECTION_POOL_KEEP_ALIVE_DURATION.
    this.connectionPool = new ConnectionPool(CONNECTION_POOL_MAX_IDLE_CONNECTIONS, CONNECTION_POOL_KEEP_ALIVE_DURATION, TimeUnit.MILLISECONDS);

    AviaLog.d("Initializing Aviaplayer with Config: " + config);

    // A Config-supplied capabilities object takes precedence, which lets a caller override what
    // the device reports.
    this.deviceCapabilities = config.getDeviceCapabilities();
    if (deviceCapabilities == null) {
      this.deviceCapabilities = AviaDeviceCapabilities.getInstance(this.context);
    }
    // Called on whichever capabilities object was chosen above, so that object must be non-null
    // here.
    this.codecInfos = deviceCapabilities.getAvailableCodecs().toArray(new MediaCodecInfo[0]);
  }

  /**
   * Returns the bus that postEvent posts to and that addEventListener and the playlist subscribe
   * to.
   */
  @Override
  public EventBus<AviaEvent<?>> getEventBus() {
    return eventBus;
  }

  /**
   * Replaces the default factory after the base constructor runs, so start creates resource
   * providers through the caller's factory.
   */
  public AbstractAviaPlayer(Context context, Config config, AviaResourceProviderFactory resourceProviderFactory) {
    this(context, config);
    this.resourceProviderFactory = resourceProviderFactory;
  }

  /**
   * Registers an AviaTrackerManager as a listener and then assigns trackingPlayerInfoProvider from
   * the same tracking object. This assignment overwrites whatever addEventListener may have set.
   */
  public AbstractAviaPlayer(Context context, Config config, AviaTracking tracking) {
    this(context, config);
    addEventListener(new AviaTrackerManager(context.getApplicationContext(), tracking));
    this.trackingPlayerInfoProvider = tracking.getPlayerInfoProvider();
  }

  /**
   * Combines a custom factory with tracking, in the same order as the two constructors above.
   */
  public AbstractAviaPlayer(Context context, Config config, AviaResourceProviderFactory resourceProviderFactory, AviaTracking tracking) {
    this(context, config);
    this.resourceProviderFactory = resourceProviderFactory;
    addEventListener(new AviaTrackerManager(context.getApplicationContext(), tracking));
    this.trackingPlayerInfoProvider = tracking.getPlayerInfoProvider();
  }

  /**
   * Warms up the embedded IMA SDK.
   *
   * @param context any context
   */
  public static void prewarmIMA(Context context) {
    AviaLog.d("Initializing IMA SDK");
    AviaDAIResourceProvider.initializeIMA(context);
  }

  /**
   * AutoReloadEvent handling in postEvent also increments this counter, so a reload reported
   * through both paths is counted twice.
   */
  public void _incrementAutoReloadCount() {
    playbackCounts.autoReloadCount++;
  }

  protected abstract void processPlayerEvents();

  protected abstract void stopBasePlayer();

  protected abstract boolean prepareDataSourceFactory(AviaMediaAsset mediaAsset);

  protected abstract void prepareTrackSelector();

  // Common
  public abstract void play(boolean auto);

  public abstract void pause(boolean auto);

  public abstract void seek(long position, boolean blackListCurrentNextCdn);

  public abstract void setVideoView(Object videoView);

  public abstract void _enableAutoDolbyAdaptation();

  public abstract void setBackground(boolean background);

  public abstract void setBackgroundWithRelease(boolean background);

  public abstract void setForeground(boolean foreground);

  public abstract void _play();

  protected abstract boolean preparePlayer(boolean isInitial);

  public abstract void _pause();

  public abstract void _seek(long position);

  protected abstract void selectTrack(AviaTrackSelection.TrackSelectionTypeEnum trackSelectionType, TrackIndex desiredTrackIndex, boolean initial);

  public abstract void mute(boolean display);

  public abstract void setVolume(long volume);

  protected abstract void initializeTrackSelection();

  protected abstract void selectCaptionTrack(boolean initial);

  protected abstract void selectForcedCaptionTrack(Map<AviaFormat, TrackIndex> trackMap);

  protected abstract void selectCaptionTrackInternal(Map<AviaFormat, TrackIndex> trackMap, String language, String codecs, String title, boolean forced);

  protected abstract void selectAudioTrack(boolean initial);

  protected abstract void selectBestAudioTrack(AviaPlayerInfo playerInfo, boolean forceReselect);

  protected abstract void fallbackToHDContent();

  protected abstract void fallbackToSDContent();

  protected abstract void fallbackToH264();

  protected abstract void selectVideoTrack(boolean initial);

  protected abstract void adjustBitrate(long requestedBitrate);

  protected abstract void checkLiveWindow();

  public abstract void setScalingMode(Config.VideoScalingMode scalingMode);

  protected abstract void setScalingModeInternal(Config.VideoScalingMode scalingMode);

  protected abstract String getUserAgent();

  protected abstract void populatePlayerInfoFromPlayer(AviaResourceProvider resourceProvider);

  public abstract void vr360Move(long playbackPosition, long yaw);

  protected abstract boolean validateSurface(Object videoView, AviaBaseResourceConfiguration resourceConfiguration);

  protected abstract void logPlayerState();

  protected abstract void release(boolean full);

  public abstract void setPlaybackSpeed(double playbackSpeed);

  protected abstract ImmutableMap<AviaFormat, TrackIndex> getTrackMap(AviaTrackSelection.TrackSelectionTypeEnum trackType);

  public abstract boolean isActive();

  public abstract boolean isPlaying();

  public abstract void setTrackSelections(Map<TrackSelectionTypeEnum, AviaTrackSelection> trackSelections);

  public abstract void _start(AviaMediaAsset mediaAsset);

  public abstract AviaAd getAd();

  protected abstract void releaseResources();

  protected abstract void seekToDefault();

  /**
   * Deletes temporary files whose names start with "AVIA_ST_" on a new background thread and
   * returns at once. Failures are logged and never reach the caller. The thread is not counted in
   * threadCount.
   */
  public static void cleanupTemporaryFiles(Context context) {
    Runnable runnable = () -> {
      try {
        // cleanup temp files
        String tempFolder = AviaUtil.getTemporaryFilePath(context);
        // The filter already selects by prefix; the loop below checks the prefix again before
        // deleting.
        FilenameFilter filter = (dir, name) -> name.startsWith("AVIA_ST_");
        // listFiles returns null when the folder is missing or unreadable, which the null check
        // below handles.
        File[] files = new File(tempFolder).listFiles(filter);
        if (files != null) {
          for (File file : files) {
            String path = file.getName();
            if (path.startsWith("AVIA_ST_")) {
              // The result of each delete is only logged; a file that fails to delete is left in
              // place without a retry.
              boolean success = file.delete();
              AviaLog.d("Purging Temp File: " + tempFolder + file.getName() + " Result: " + success);
            }
          }
        }
      } catch (Exception e) {
        AviaLog.e(e);
      }
    };
    Thread deleteThread = new Thread(runnable);
    deleteThread.start();
  }

  public void setResourceProvider(AviaResourceProvider resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  /**
   * Replaces the list contents rather than the list, so code holding the field sees the new order.
   * The order given is the priority order, index 0 first.
   */
  public void setPremiumAudioTrackPriority(List<String> audioMimeTypes) {
    premiumAudioTrackPriority.clear();
    premiumAudioTrackPriority.addAll(audioMimeTypes);
  }

  /**
   * Edge-triggered by basePlayerStarted, so repeated calls post one start until
   * _sendBasePlayerEndEvent clears the flag. PlaybackStates.reset also clears it, which re-arms
   * the start event after an update.
   */
  public void _sendBasePlayerStartEvent() {
    if (!playbackStates.basePlayerStarted) {
      playbackStates.basePlayerStarted = true;
      postBasePlayerStart(this);
    }
  }

  /**
   * Posts only when a start was posted earlier, so an end without a start is dropped.
   */
  public void _sendBasePlayerEndEvent() {
    if (playbackStates.basePlayerStarted) {
      playbackStates.basePlayerStarted = false;
      postBasePlayerEnd(this);
    }
  }

  /**
   * Once set, the next ProgressEvent in postEvent reports this text as a critical ManifestError,
   * but only while no frame has been rendered.
   */
  public void _setManifestError(String manifestError) {
    playbackStates.manifestError = manifestError;
  }

  public void _incrementNetworkRequestCount() {
    playbackCounts.networkRequestCount++;
  }

  /**
   * true selects the main-looper handler and false the background sub handler. Both are null until
   * PlaybackHandlers.create runs and again after destroy, so callers such as fetchAd check for
   * null.
   */
  public Handler _getHandler(boolean eventHandler) {
    return eventHandler ? playbackHandlers.eventHandler : playbackHandlers.subHandler;
  }

  public long getHandlerCount() {
    return playbackCounts.handlerCount;
  }

  public void _incrementHandlerCount() {
    playbackCounts.handlerCount++;
  }

  /**
   * Floors at zero, so unbalanced decrements cannot make the count negative.
   */
  public void _decrementHandlerCount() {
    if (playbackCounts.handlerCount > 0) {
      playbackCounts.handlerCount--;
    }
  }

  public void _incrementThreadCount() {
    playbackCounts.threadCount++;
  }

  public long getThreadCount() {
    return playbackCounts.threadCount;
  }

  /**
   * Floors at zero like the handler count. PlaybackCounts.reset also zeroes the count while
   * runnables may still be running, and those runnables cannot push it below zero.
   */
  public void _decrementThreadCount() {
    if (playbackCounts.threadCount > 0) {
      playbackCounts.threadCount--;
    }
  }

  public AviaManifestParser getManifestParser() {
    return manifestParser;
  }

  public UUID getUUID() {
    return uuid;
  }

  public boolean isDebug() {
    return playbackStates.debug;
  }

  public void setDebug(boolean debug) {
    playbackStates.debug = debug;
  }

  /**
   * Returns the current value and then advances it: the first call returns 0 and the next returns
   * 1.
   */
  public long _getNextId() {
    var id = this.id;
    this.id++;
    return id;
  }

  /**
   * Returns an empty string until start assigns playerId.
   */
  public String getPlayerId() {
    return playerId != null ? playerId : "";
  }

  public AviaThumbnailHandler _getThumbnailHandler() {
    return thumbnailHandler;
  }

  public AviaResourceProvider _getResourceProvider() {
    return resourceProvider;
  }

  /**
   * Subscribes the listener to the topics it declares. The first AviaTrackerManager added supplies
   * trackingPlayerInfoProvider when none has been set, so a later tracker does not replace it.
   */
  public void addEventListener(EventListener<AviaEvent<?>> listener) {
    eventBus.subscribe(listener, listener.topics());
    if (trackingPlayerInfoProvider == null && listener instanceof AviaTrackerManager) {
      trackingPlayerInfoProvider = ((AviaTrackerManager) listener).getAviaTracking().getPlayerInfoProvider();
    }
  }

  /**
   * With a non-empty topic list only those topics are dropped. With null or no topics the listener
   * is removed from every topic in AviaEvent.allTopics.
   */
  public void removeEventListener(EventListener<AviaEvent<?>> listener, String... topics) {
    if (topics != null && topics.length != 0) {
      eventBus.unsubscribe(listener, Arrays.asList(topics));
      return;
    }
    eventBus.unsubscribe(listener, AviaEvent.allTopics);
  }

  public AviaManifestTime _getManifestStartTime() {
    return playbackTimes.manifestStartTime;
  }

  public void _setManifestStartTime(AviaManifestTime time) {
    playbackTimes.manifestStartTime = time;
  }

  /**
   * Returns the live holder, not a copy; writes made through it change player behavior directly.
   */
  public PlaybackStates _getPlaybackStates() {
    return playbackStates;
  }

  protected PlaybackCounts getPlaybackCounts() {
    return playbackCounts;
  }

  protected PlaybackTimes getPlaybackTimes() {
    return playbackTimes;
  }

  public boolean isMuted() {
    return playbackStates.muted;
  }

  /**
   * Reads playerInfo, which start fills with a percentage (0 to 100), not the 0 to 1 volumeLevel
   * kept in PlaybackStates.
   */
  public int getVolume() {
    return getPlayerInfo().getVolume();
  }

  /**
   * Passes -1 as the position, which _seek in the subclass receives as the live request.
   */
  public void seekToLive() {
    _seek(-1L);
  }

  /**
   * Only providers implementing AviaSkipAdResourceProvider can skip. With no provider, or any
   * other provider type, the call logs a warning and returns false.
   */
  public boolean skipAd() {
    if (resourceProvider == null) {
      AviaLog.w("No resource provider available to skip ad");
      return false;
    }
    if (resourceProvider instanceof AviaSkipAdResourceProvider) {
      return ((AviaSkipAdResourceProvider) resourceProvider).skipAd();
    } else {
      AviaLog.w(resourceProvider.getClass().getSimpleName() + " does not support skipping ads");
      return false;
    }
  }

  /**
   * Forwards new ad parameters only for non-VOD content. Without a provider or a resource
   * configuration the call does nothing.
   */
  public void replaceAdParameters(Map<String, String> headers) {
    AviaResourceProvider resourceProvider = _getResourceProvider();
    if (resourceProvider != null) {
      AviaBaseResourceConfiguration resourceConfiguration = getResourceConfiguration();
      if (resourceConfiguration == null) {
        return;
      }
      ContentType contentType = resourceConfiguration.getContentType();
      // do not update VOD resources
      if (contentType != ContentType.VOD) {
        resourceProvider.replaceAdParameters(headers);
      }
    }
  }

  /**
   * Sets sendThumbnailEvent even when no thumbnail handler exists yet. After that,
   * ThumbnailDataEvents pass the filter in postEvent; before the first call they are dropped.
   */
  public void getThumbnail(long... position) {
    if (config.isEnableThumbnails()) {
      playbackStates.sendThumbnailEvent = true;
      if (thumbnailHandler != null) {
        thumbnailHandler.getThumbnail(position);
      }
    }
  }

  /**
   * Creates the shared capabilities instance lazily if the field is null. The constructor normally
   * assigns the field already.
   */
  @Deprecated
  public AviaDeviceCapabilities getDeviceCapabilities() {
    if (deviceCapabilities == null) {
      deviceCapabilities = AviaDeviceCapabilities.getInstance(context);
    }
    return deviceCapabilities;
  }

  public Config getConfig() {
    return config;
  }

  /**
   * Wraps a name and flag in a StateChangeEvent.State and posts it through the other
   * postStateChange overload.
   */
  public void postStateChange(String name, boolean value) {
    StateChangeEvent.State state = new StateChangeEvent.State(name, value);
    postStateChange(state);
  }

  /**
   * Returns the session to a pre-playback state so that a new start or a URI or DRM update begins
   * clean. It clears the manifest cache and the critical-error flag, resets the three state
   * holders and player info, marks the first frame as not rendered, drops the manifest parser and
   * restarts the buffering clock. Values outside these holders, such as volume, mute, debug and
   * the released flag, survive the reset.
   */
  protected void resetPlayerForUpdate() {
    // cleanup
    topLevelManifest.clear();
    getPlayerInfo().setCriticalError(false);
    // reset flags and counts
    playbackStates.reset();
    playbackCounts.reset();
    playbackTimes.reset();
    resetPlayerInfo();
    if (thumbnailHandler != null) {
      thumbnailHandler.setFirstFrameRendered(false);
    }
    manifestParser = null;
    playbackStates.buffering = false;
    // Assigned after playbackTimes.reset, which sets the value to -1, so buffering time is
    // measured from this reset.
    playbackTimes.bufferingStartTime = AviaTime.now();
    if (playerEventListener != null) {
      playerEventListener.resetPlaybackDuration();
    }
  }

  public void _setTopLevelManifest(String key, String manifest) {
    topLevelManifest.put(key, manifest);
  }

  public String _getTopLevelManifest(String key) {
    return topLevelManifest.get(key);
  }

  /**
   * Returns 0 when no playlist exists; getMetrics reports this value as the playlist count.
   */
  public Integer getAviaPlaylistSize() {
    return aviaPlaylist == null ? 0 : aviaPlaylist.getSize();
  }

  /**
   * Unsubscribes the playlist from the event bus before dropping it, so a cleared playlist stops
   * reacting to events.
   */
  public void clearAviaPlaylist() {
    if (aviaPlaylist != null) {
      eventBus.unsubscribe(aviaPlaylist);
      aviaPlaylist = null;
    }
  }

  /**
   * Wraps a single configuration in a one-item playlist, so single and multiple resources follow
   * the same path.
   */
  public void start(Object videoView, AviaBaseResourceConfiguration resourceConfiguration) {
    start(videoView, Collections.singletonList(resourceConfiguration));
  }

  /**
   * Replaces any existing playlist, subscribes the new one to the event bus so it can react to
   * player events, and starts its first configuration. An empty list only logs a warning and
   * returns, and the empty playlist stays subscribed.
   */
  public void start(Object videoView, List<AviaBaseResourceConfiguration> resourceConfigurations) {
    this.videoView = videoView;
    if (aviaPlaylist != null) {
      AviaLog.w("AviaPlayer: a playlist already exists");
      clearAviaPlaylist();
    }
    // The playlist calls back into this player: playNextResource starts the next configuration and
    // records its tile index, and playlistDone clears the playlist.
    aviaPlaylist = new AviaPlaylist(resourceConfigurations, new AviaPlaylist.Listener() {
      @Override
      public void playNextResource(AviaBaseResourceConfiguration config) {
        AviaLog.d("AviaPlaylist: play next resource");
        AbstractAviaPlayer.this.start(config);
        AbstractAviaPlayer.this.getPlayerInfo().setMultiViewTileIndex(config.getMultiViewTileIndex());
      }

      @Override
      public void playlistDone() {
        AviaLog.d("AviaPlaylist: done");
        AbstractAviaPlayer.this.clearAviaPlaylist();
      }
    });
    eventBus.subscribe(aviaPlaylist);

    // Removing the first item before starting it keeps the playlist holding only the
    // configurations that have not yet been played.
    AviaBaseResourceConfiguration config = aviaPlaylist.removeFirstOrNull();
    if (config == null) {
      AviaLog.w("playlist is empty!");
      return;
    }
    start(config);
    getPlayerInfo().setMultiViewTileIndex(config.getMultiViewTileIndex());
  }

  /**
   * Begins a session for one resource configuration. The order matters: handlers must exist before
   * cleanup and the provider use them, and the reset must run before player info is filled. The
   * player id comes from the instance UUID, so it is the same for every session of this player.
   * The method ends by creating a resource provider through the factory and starting it; if the
   * factory returns null, a critical InternalPlayerError is posted instead.
   */
  protected void start(AviaBaseResourceConfiguration resourceConfiguration) {

    AviaLog.d("Starting to play, resourceConfiguration: " + resourceConfiguration);

    this.playerId = getUUID().toString();

    // create initial handler instances
    playbackHandlers.create();

    // initial reset
    topLevelManifest.clear();
    // Runs before resetPlayerForUpdate, because the reset sets captionsCleared to true and would
    // turn this call into a no-op.
    clearCaptionCues();
    resetPlayerForUpdate();
    // register player with cleanup
    AviaCleanup.getInstance().addPlayer(getPlayerId());
    // run cleanup
    AviaCleanup.getInstance().execute(this, true);
    // apply device config
    deviceConfigHandler.process(this);
    // Playback cannot rely on this value: postEvent and populatePlayerInfoFromResourceProvider
    // later overwrite it with the provider's own configuration.
    getPlayerInfo().setResourceConfiguration(resourceConfiguration);

    // set default volume
    if (playbackStates.muted) {
      getPlayerInfo().setMuted(true);
    } else {
      // A stored volume level is copied as a percentage; for example, 0.5 becomes 50. A level of
      // -1 or below counts as unset and yields the default 100.
      if (playbackStates.volumeLevel > -1.0f) {
        getPlayerInfo().setVolume((int) (playbackStates.volumeLevel * 100));
      } else {
        getPlayerInfo().setVolume(100);
      }
    }
    // set default player session to playerId if not set
    if (resourceConfiguration.getPlayerSessionId() == null) {
      // Defaults the session id to the player id, so getMetrics and tracking always have a session
      // id to report.
      resourceConfiguration.setPlayerSessionId(this.getPlayerId());
    }

    this.playbackStates.hasAdSupport = AviaUtil.hasAdSupport();
    this.getPlayerInfo().setPlayerId(this.getPlayerId());
    // Custom ABR is reported whenever Config.abrType is anything other than AbrType.DEFAULT.
    this.getPlayerInfo().setCustomABR(config.getAbrType() != AbrType.DEFAULT);
    // The DRM level is recorded only for Widevine configurations; other DRM types leave the player
    // info value untouched.
    if (resourceConfiguration.getDrmType() == DrmType.WIDEVINE) {
      this.getPlayerInfo().setDrmLevel(deviceCapabilities.getWidevineSecurityLevel());
    }

    AviaResourceProvider resourceProvider = resourceProviderFactory.createResourceProvider(this, resourceConfiguration);

    // With no provider for the content type, playback cannot start; the error is critical and no
    // provider is stored.
    if (resourceProvider == null) {
      this._sendException(true,
          new AviaError.InternalPlayerError(
              "No Resource Provider for Content Type " + resourceConfiguration.getContentType(), null));
      return;
    }
    // The provider is stored before start is called on it, so events it posts during start pass
    // postEvent's provider check.
    setResourceProvider(resourceProvider);

    this.getPlayerInfo().setSsai(resourceProvider.isSSAI());

    AviaLog.d("Starting ResourceProvider");
    resourceProvider.start(this, context, resourceConfiguration);
  }

  /**
   * Sets the stopping flag, stops the engine, then stops the provider. _stop runs in the finally
   * block, so playing is cleared and release(true) is called even when the provider throws. Each
   * failure is only logged.
   */
  public void stop() {

    AviaLog.d("AviaPlayer::stop() Player: " + getPlayerId());
    playbackStates.stopping = true;

    stopBasePlayer();

    try {
      if (_getResourceProvider() != null) {
        _getResourceProvider().stop();
      }
    } catch (Exception e) {
      AviaLog.e(e);
    } finally {
      try {
        _stop();
      } catch (Exception e) {
        AviaLog.e(e);
      }
    }
  }

  public boolean isBackgrounded() {
    return playbackStates.backgrounded;
  }

  /**
   * Returns null when no provider exists. Several callers use that null as the signal that no
   * session is running.
   */
  protected AviaBaseResourceConfiguration getResourceConfiguration() {
    AviaResourceProvider resourceProvider = _getResourceProvider();
    if (resourceProvider == null) {
      return null;
    }
    return resourceProvider.getResourceConfiguration();
  }

  public AviaMediaAsset _getMediaAsset() {
    return mediaAsset;
  }

  public String getDefaultLanguage() {
    return this.defaultLanguage;
  }

  public void setDefaultLanguage(String defaultLanguage) {
    this.defaultLanguage = defaultLanguage;
  }

  /**
   * The single gate for every player event. It drops events once a Done was received and the
   * player was released, and whenever no provider exists. It then refreshes player info from the
   * provider, applies the bookkeeping for the event's type, and posts the event together with any
   * events it implies. Some types can be dropped here: a repeated LiveEdgeChange, a Play while not
   * paused, a Done while not released, and thumbnail data nobody asked for.
   */
  @Override
  public void postEvent(AviaEvent<?> clone) {
    // Both flags are needed; a Done received before release still lets events through until
    // release completes.
    if (playbackStates.doneReceived && playbackStates.released) {
      return;
    }

    AviaResourceProvider resourceProvider = _getResourceProvider();
    if (resourceProvider == null) {
      return;
    }
    // update playerInfo with current values from resourceProvider
    populatePlayerInfoFromResourceProvider(resourceProvider);
    // A local reference to the same live object; the per-event changes below mutate shared player
    // info before it is cloned for listeners.
    AviaPlayerInfo playerInfo = getPlayerInfo();
    // Holds the event and any events it implies. Everything in this list is posted in order with
    // the same player info snapshot.
    List<AviaEvent<?>> queuedEvents = new ArrayList<>();
    AviaBaseResourceConfiguration resourceConfiguration = resourceProvider.getResourceConfiguration();

    // Stays false for every event except InitEvent, so only the init event of a preview URI
    // resource is marked as preview.
    var preview = false;
    // Init and Done carry the resource configuration. Errors and background or foreground events
    // are left untouched, and every other event updates the live manifest time from the stored
    // manifest start time.
    if ((clone instanceof InitEvent || clone instanceof DoneEvent) && _getResourceProvider() != null) {
      // set resource configuration on init or done
      clone.setResourceConfiguration(resourceProvider.getResourceConfiguration());
    } else if (clone instanceof ErrorCriticalEvent
        || clone instanceof ErrorNonCriticalEvent
        || clone instanceof BackgroundEvent
        || clone instanceof ForegroundEvent) {
      // do not set timeForLive
    } else {
      playerInfo.setManifestTimeForLive(_getManifestStartTime());
    }

    // Ticker events are frequent and excluded, so the event count in getMetrics covers every other
    // event type.
    if (!(clone instanceof TickerEvent)) {
      // increment total player event count
      playerInfo.getStatistics().setEventCount(playerInfo.getStatistics().getEventCount() + 1L);
    }

    if (clone instanceof InitEvent) {
      // store resource configuration specific to this event to allow tracking of all resources
      playerInfo.setResourceConfiguration(resourceConfiguration);
      // Records when the provider initialized and resets the provider time to UNKNOWN for this new
      // init.
      valueMap.put(ValueMap.RESOURCE_PROVIDER_INIT_TIME, AviaTime.now());
      valueMap.put(ValueMap.RESOURCE_PROVIDER_TIME, UNKNOWN);
      preview = resourceConfiguration instanceof UriResourceConfiguration ? ((UriResourceConfiguration) resourceConfiguration).isPreview() : false;
    } else if (clone instanceof DoneEvent) {
      // The flag is set before the released check, so a later release can see that Done already
      // arrived.
      playbackStates.doneReceived = true;
      // A Done that arrives before release is dropped entirely; only a Done after release triggers
      // resource release and receiver removal and is then posted.
      if (!playbackStates.released) {
        AviaLog.d("Player is not released. Ignoring DoneEvent");
        return;
      } else {
        releaseResources();
        try {
          // Removes the connection receiver registered by createConnectionStateListenerIfNeeded.
          // Any exception, such as when no receiver was registered, is logged, and the listener
          // stays set.
          context.unregisterReceiver(connectionStateListener);
          connectionStateListener = null;
        } catch (Exception e) {
          AviaLog.w("Exception while unregistering receiver: " + e.getMessage());
        }
      }
    } else if (clone instanceof AutoReloadEvent) {
      playbackCounts.autoReloadCount++;
    } else if (clone instanceof ErrorCriticalEvent) {
      // store error state
      playerInfo.setCriticalError(true);
      // A critical error during buffering first queues a LoadEndEvent, so listeners see buffering
      // end before the error.
      if (playbackStates.buffering) {
        LoadEndEvent loadEndEvent = new LoadEndEvent();
        queuedEvents.add(loadEndEvent);
        playbackStates.buffering = false;
      }
    } else if (clone instanceof LiveEdgeChangeEvent) {
      // Compares against the last reported state in PlaybackStates, so a LiveEdgeChangeEvent that
      // does not change the state is dropped.
      boolean liveEdge = playerInfo.isLiveEdge();
      if (playbackStates.liveEdge == liveEdge) {
        return;
      }
      playbackStates.liveEdge = liveEdge;
    } else if (clone instanceof PauseEvent) {
      playbackStates.paused = true;
    } else if (clone instanceof PlayEvent) {
      // Play is reported only as a transition out of pause; a Play while already playing is
      // dropped.
      if (!playbackStates.paused) {
        return;
      }
      playbackStates.paused = false;
    } else if (clone instanceof ProgressEvent) {
      // The first progress event sets postDuration, which asks the duration logic to report the
      // duration once playback progresses.
      if (playbackStates.firstProgressEvent) {
        playbackStates.firstProgressEvent = false;
        playbackStates.postDuration = true;
      }
      // report a pending manifest error if no frame has been rendered yet
      if (playbackStates.manifestError != null) {
        // The manifest error is reported as critical on each progress event until the first frame
        // renders, after which it is ignored.
        if (!playbackStates.firstFrameRendered) {
          _sendException(true, new AviaError.ManifestError(playbackStates.manifestError, null));
        }
      }
      // Thumbnail loading is retried on every progress event until loadThumbnails finds a
      // non-empty list and sets thumbnailsLoaded.
      if (!playbackStates.thumbnailsLoaded) {
        loadThumbnails();
      }
    } else if (clone instanceof LoadStartEvent) {
      // increment buffering count
      playerInfo.getStatistics().setBufferingCount(playerInfo.getStatistics().getBufferingCount() + 1L);
    } else if (clone instanceof LoadFirstFrameEvent) {
      // Stores the first frame time from the event's data for later reporting.
      valueMap.put(ValueMap.TIME_TO_FIRST_FRAME, ((LoadFirstFrameEvent) clone).getData());
    } else if (clone instanceof ContentStartEvent) {
      ContentStartEvent event = (ContentStartEvent) clone;
      // Start is tagged with the current content count. End is tagged with the same value, then
      // the count advances: the first pair carries 0 and the second pair 1.
      event.setData(playbackCounts.contentCount);
    } else if (clone instanceof ContentEndEvent) {
      ContentEndEvent event = (ContentEndEvent) clone;
      event.setData(playbackCounts.contentCount++);
    } else if (clone instanceof ThumbnailReadyEvent) {
      playbackStates.thumbnailsReady = true;
    } else if (clone instanceof ThumbnailDataEvent) {
      // Thumbnail data is dropped until getThumbnail has set sendThumbnailEvent for this session.
      if (!playbackStates.sendThumbnailEvent) {
        return;
      }
    } else if (clone instanceof SeekStartEvent) {
      playbackStates.seekStarted = true;
    } else if (clone instanceof AdPodStartEvent || clone instanceof AdSqueezeBackPodStartEvent) {
      // Squeeze-back pods are tracked exactly like regular pods. inAdPod controls whether
      // populatePlayerInfoFromResourceProvider keeps an ad pod in player info.
      playbackStates.inAdPod = true;
      playerInfo.setAdPod(_getResourceProvider().getAdPod());
    } else if (clone instanceof AdPodEndEvent || clone instanceof AdSqueezeBackPodEndEvent) {
      playbackStates.inAdPod = false;
    } else if (clone instanceof AdLoadEvent) {
      playerInfo.setAd(_getResourceProvider().getAd());
    } else if (clone instanceof AdStartEvent || clone instanceof AdSqueezeBackStartEvent) {
      playbackStates.inAd = true;
      playerInfo.setAd(_getResourceProvider().getAd());
    } else if (clone instanceof AdEndEvent || clone instanceof AdSqueezeBackEndEvent) {
      // Ending any ad also stops an overlay ad, which runs on the main thread through
      // stopOverlayAd.
      playbackStates.inAd = false;
      stopOverlayAd();
    } else if (clone instanceof LiveToVodEvent) {
      // A live-to-VOD switch asks for the duration to be posted again, since the content now has a
      // fixed duration.
      playbackStates.postDuration = true;
    } else if (clone instanceof BitrateSwitchVideoEvent || clone instanceof BitrateSwitchAudioEvent) {
      // increment number of bitrate switch occurrences
      playerInfo.getStatistics().setBitrateSwitchCount(playerInfo.getStatistics().getBitrateSwitchCount() + 1L);
    } else if (clone instanceof CdnDataEvent) {
      // increment number of cdn switch occurrences
      playerInfo.getStatistics().setCdnSwitchCount(playerInfo.getStatistics().getCdnSwitchCount() + 1L);
    } else if (clone instanceof TracksReadyEvent) {
      // A tile index chosen earlier is reapplied when tracks become ready, using the captions flag
      // remembered from the last setMultiViewTileIndex call.
      if (playerInfo.getMultiViewTileIndex() != null) {
        setMultiViewTileIndex(playerInfo.getMultiViewTileIndex(), playbackStates.currentTileCaptionsEnabled);
      }
    }

    // The original event is queued after any implied LoadEndEvent and before a live edge change
    // derived below.
    queuedEvents.add(clone);

    // Only DVR content recomputes live edge on each event; a change appends a LiveEdgeChangeEvent
    // to the same batch.
    if (resourceConfiguration != null) {
      if (resourceConfiguration.getContentType() == ContentType.DVR) {
        // handle live edge change
        if (updateLiveEdgeInfo()) {
          queuedEvents.add(new LiveEdgeChangeEvent(playerInfo.isLiveEdge()));
        }
      }
    }
    // One clone is shared by every event in this batch, so listeners see a consistent snapshot
    // that later updates do not change.
    var playerInfoCopy = playerInfo.clone();
    // Properties are merged from the triggering event only, and every queued event in the batch
    // receives the same map.
    var customProps = getCustomProps(clone, resourceProvider.getResourceConfiguration());
    for (AviaEvent<?> event : queuedEvents) {
      try {
        event.setPlayerInfo(playerInfoCopy);
        event.setPreview(preview);
        event.setCustomProps(customProps);
        eventBus.post(event);
      } catch (Exception e) {
        // An exception thrown by any listener is turned into a non-critical ListenerError, and the
        // remaining queued events are still posted.
        _sendException(false, new ListenerError("Exception in posting '" + event.getTopic() + "'", new AviaInternalException(e)));
      }
    }
  }

  /**
   * Merges custom properties in increasing precedence: resource configuration, then player-level
   * props, then the event's own. For example, a key "a" set to 1 in the configuration and to 2 on
   * the event ends up as 2. A new map is returned each time, so the sources are not modified.
   */
  private Map<String, Object> getCustomProps(AviaEvent<?> event, AviaBaseResourceConfiguration resourceConfiguration) {
    var result = new HashMap<String, Object>();
    if (resourceConfiguration != null && resourceConfiguration.getCustomProps() != null) {
      result.putAll(resourceConfiguration.getCustomProps());
    }
    if (customProps != null) {
      result.putAll(customProps);
    }
    if (event.getCustomProps() != null) {
      result.putAll(event.getCustomProps());
    }
    return result;
  }

  /**
   * Resets player info under its own lock and turns off forced caption rendering, so an update
   * starts without forced captions.
   */
  public void resetPlayerInfo() {
    synchronized (playerInfo) {
      playerInfo.resetForPlayerUpdate();
    }
    // turn off forced caption rendering (if set)
    playbackStates.forcedCaptions = false;
  }

  /**
   * Returns a copy taken under the map's monitor; changes to the copy do not affect the player's
   * selections.
   */
  public Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> getTrackSelections() {
    synchronized (trackSelectionMap) {
      return new HashMap<>(trackSelectionMap);
    }
  }

  /**
   * Keeps only the latest pending change: the map is cleared before the new entry is added, so an
   * earlier pending type is discarded.
   */
  public void postTracksChangedDelayed(AviaTrackSelection.TrackSelectionTypeEnum trackType, AviaFormat format) {
    synchronized (playbackStates.trackChanges) {
      playbackStates.trackChanges.clear();
      playbackStates.trackChanges.put(trackType, format);
    }
  }

  /**
   * Copies the provider's current duration, configuration, ad pods, active ad pod and active ad
   * into player info under its lock, then computes the content position. The active pod and ad are
   * kept only while PlaybackStates says one is running; otherwise they are cleared to null. The
   * final position is also pushed to the tracking info provider.
   */
  protected void populatePlayerInfoFromResourceProvider(AviaResourceProvider resourceProvider) {
    synchronized (playerInfo) {
      if (resourceProvider != null) {
        playerInfo.setContentDuration(resourceProvider.getContentDuration());
        playerInfo.setResourceConfiguration(resourceProvider.getResourceConfiguration());
        // Both branches assign the provider's value; a null from the provider clears the ad pods.
        if (resourceProvider.getAdPods() != null) {
          playerInfo.setAdPods(resourceProvider.getAdPods());
        } else {
          playerInfo.setAdPods(null);
        }
        if (playbackStates.inAdPod) {
          playerInfo.setAdPod(resourceProvider.getAdPod());
        } else {
          playerInfo.setAdPod(null);
        }
        if (playbackStates.inAd) {
          playerInfo.setAd(resourceProvider.getAd());
        } else {
          playerInfo.setAd(null);
        }
        // For paused DVR content outside an ad pod, the reported position is moved back by the
        // time since the manifest was loaded.
        long contentPosition = resourceProvider.getContentPosition();
        // check for DVR content positions that are slipping, adjust to the slipped position
        if (!playerInfo.isPlaying()
            && playerInfo.getResourceConfiguration() != null
            && playerInfo.getAdPod() == null
            && manifestParser != null) {
          var contentType = playerInfo.getResourceConfiguration().getContentType();
          if (contentType == ContentType.DVR) {
            // A negative load time from the parser means it is unknown, and then no adjustment is
            // made.
            var manifestTime = manifestParser.getManifestLoadTime();
            if (manifestTime > -1) {
              // The two manifest times cancel in the formula below, so the slip is simply the time
              // elapsed since playbackTimes.manifestLoadTime, rounded up to whole seconds. For
              // example, 2300 ms elapsed gives a 3000 ms slip, and a position of 10000 becomes
              // 7000.
              var loadTimeDiff = playbackTimes.manifestLoadTime - manifestTime;
              var now = System.currentTimeMillis();
              var timeSlip = ((long) (Math.ceil(((double) (now - manifestTime - loadTimeDiff) / 1000D)) * 1000D));
              // The slip is subtracted only when the position is at least as large, so the
              // adjusted position is never negative.
              if (contentPosition >= timeSlip) {
                contentPosition = contentPosition - timeSlip;
              }
            }
          }
        }

        playerInfo.setContentPosition(contentPosition);
        playerInfo.setAdPosition(resourceProvider.getAdPosition());
        if (this.trackingPlayerInfoProvider != null) {
          this.trackingPlayerInfoProvider.setContentPosition(contentPosition);
        }
      }
    }
  }

  /**
   * Returns true when the caller should check again later and false once the event has been
   * posted. A player that is not yet PLAYING always waits. An unknown duration for a non-live
   * configuration also waits, while a live configuration posts -1 at once.
   */
  protected boolean sendDurationReadyEvent(long duration) {
    if (playerInfo.getPlayerState() != PlayerState.PLAYING) {
      // not yet in playing state, do not post duration event- recheck on next pass
      return true;
    }
    // Live manifests and negative durations both become -1 here.
    long calculatedDuration = getDurationForDurationReadyEvent(duration, manifestParser);
    if (calculatedDuration < 0) {
      AviaBaseResourceConfiguration resourceConfiguration = getResourceConfiguration();
      if (resourceConfiguration != null && !resourceConfiguration.isLive()) {
        // duration not yet ready and not a live config, keep checking
        return true;
      }
    }
    // post event
    postDurationReady(calculatedDuration);
    return false;
  }

  /**
   * Turns a negative duration, or any duration while the parser reports a live manifest, into -1.
   * For example, 120000 with a VOD manifest stays 120000, and the same value with a live manifest
   * becomes -1.
   */
  protected long getDurationForDurationReadyEvent(long duration, AviaManifestParser manifestParser) {
    // if duration is not set or the manifest is live, report unknown
    if (duration < 0 || manifestParser != null && manifestParser.isLiveManifest()) {
      duration = -1L;
    }
    return duration;
  }

  /**
   * Recomputes the live edge flag on player info and returns whether it flipped, so postEvent can
   * queue a LiveEdgeChangeEvent only on change.
   */
  public boolean updateLiveEdgeInfo() {
    boolean oldLiveEdge = playerInfo.isLiveEdge();
    // At the edge when the remaining time is below dvrOffset plus liveOffset, where a liveOffset
    // below 0 counts as 0. For example, duration 600000, position 590000 and offsets 15000 and -1
    // give 10000 < 15000, which is at the edge.
    playerInfo.setLiveEdge(playerInfo.getContentDuration() - playerInfo.getContentPosition() < (config.getDvrOffset() + (config.getLiveOffset() > -1 ? config.getLiveOffset() : 0)));
    return oldLiveEdge != playerInfo.isLiveEdge();
  }

  /**
   * Returns the shared instance itself, not a copy; the lock is held only while returning.
   */
  public AviaPlayerInfo getPlayerInfo() {
    synchronized (playerInfo) {
      return playerInfo;
    }
  }

  /**
   * Parses VAST data on the sub handler and posts the fetched ad data or an ad fetch error.
   *
   * @param data vast response data
   */
  public void fetchAd(String data) {
    // Without a sub handler (before start or after destroy) the ad is silently not fetched.
    Handler handler = _getHandler(false);
    if (handler == null) {
      return;
    }
    // Parsing happens off the caller's thread. A parse exception stored in the node is posted as a
    // fetch error, and a null node becomes a generic fetch error.
    Runnable runnable = () -> {
      try {
        _incrementThreadCount();
        AviaVastBaseNode aviaVastBaseNode = parseAd(data);
        if (aviaVastBaseNode != null) {
          if (aviaVastBaseNode.getException() == null) {
            postAdFetchData(aviaVastBaseNode);
          } else {
            postAdFetchError(aviaVastBaseNode.getException());
          }
        } else {
          postAdFetchError(new Exception("Invalid VAST Respose"));
        }
      } catch (Exception e) {
        AviaLog.e(e);
      } finally {
        _decrementThreadCount();
      }
    };
    handler.post(runnable);
  }

  /**
   * Returns the distinct thumbnail image URIs in first-seen order for a DASH manifest or a WebVTT
   * thumbnail track, checking DASH first. It returns null for any other text or on any exception,
   * including a null manifest.
   */
  public List<String> getSeekThumbnailUriList(String currentRewindUrl, String manifest) {
    try {
      if (manifest.trim().contains("<MPD")) {
        var aviaDashParser = new AviaDashParser(this);
        // The base URL is the rewind URL up to but not including its last slash; for example,
        // "a/b/thumbs.vtt" gives "a/b". A URL without a slash makes substring throw, which the
        // catch turns into a null result.
        var thumbnailEntries = aviaDashParser.parse(currentRewindUrl.substring(0, currentRewindUrl.lastIndexOf("/")), manifest, null);

        var uriList = new ArrayList<String>();
        for (ThumbnailEntry thumbnailEntry : thumbnailEntries) {
          // A linear contains check removes duplicates, so sprite sheets shared by many entries
          // appear once.
          if (!uriList.contains(thumbnailEntry.getUri())) {
            uriList.add(thumbnailEntry.getUri());
          }
        }
        return uriList;
      }

      if (manifest.trim().contains("WEBVTT")) {
        AviaVttParser aviaVttParser = new AviaVttParser(this);
        List<ThumbnailEntry> thumbnailEntries = aviaVttParser.parse(currentRewindUrl.substring(0, currentRewindUrl.lastIndexOf("/")), manifest);
        var uriList = new ArrayList<String>();
        for (ThumbnailEntry thumbnailEntry : thumbnailEntries) {
          if (!uriList.contains(thumbnailEntry.getUri())) {
            uriList.add(thumbnailEntry.getUri());
          }
        }
        return uriList;
      }
    } catch (Exception e) {
      AviaLog.e(e);
    }
    return null;
  }

  /**
   * Passes the thumbnail entries from the manifest or VTT parser to the thumbnail handler.
   */
  protected void loadThumbnails() {
    // only load thumbnails if the handler has been set and a resource configuration exists
    boolean thumbnailsConfigured = thumbnailHandler != null && getResourceConfiguration() != null;

    // Both the handler and a resource configuration must exist, and the media asset must exist and
    // not be a child asset.
    if (thumbnailsConfigured) {
      // do not load thumbnails for child assets
      AviaMediaAsset mediaAsset = _getMediaAsset();
      if (mediaAsset == null || mediaAsset.isChild()) {
        return;
      }
      // for DASH or HLS use the manifest thumbnail list
      List<ThumbnailEntry> entries;
      // Prefers the manifest parser's list (DASH or HLS) and falls back to the sidecar VTT parser;
      // with neither there is nothing to load.
      if (manifestParser != null) {
        entries = manifestParser.getThumbnailList();
      } else if (aviaVttParser != null) {
        entries = aviaVttParser.getThumbnailEntryList();
      } else {
        return;
      }
      // The loaded flag is set only for a non-empty list, so an empty list lets the next
      // ProgressEvent try again.
      if (!entries.isEmpty() && thumbnailHandler != null) {
        playbackStates.thumbnailsLoaded = true;
        Runnable setThumbnailsRunnable = () -> {
          try {
            thumbnailHandler.setThumbnails(entries);
          } catch (Exception e) {
            AviaLog.e(e);
          }
        };

        // A delay of 0 or more schedules the hand-off after that many milliseconds; -1, the
        // default, posts it at once. Config.setEnableTunnelMode resets the delay to -1.
        if (getConfig().getThumbnailPreloadDelay() > -1) {
          _getHandler(false).postDelayed(setThumbnailsRunnable, getConfig().getThumbnailPreloadDelay());
        } else {
          _getHandler(false).post(setThumbnailsRunnable);
        }
      }
    }
  }

  /**
   * Reports support when any snapshotted codec advertises the mime type, compared without case, or
   * when a passthrough codec is present and the request is for audio. For example, "audio/eac3" is
   * supported on a device with only "audio/raw". A missing codec list or any exception yields
   * false.
   */
  protected boolean isSupported(String mimeType) {
    try {
      if (this.codecInfos == null) {
        return false;
      }
      for (MediaCodecInfo codecInfo : codecInfos) {
        String[] types = codecInfo.getSupportedTypes();
        if (types != null) {
          for (String type : types) {
            // A codec advertising the requested mime type counts as support; a passthrough codec
            // counts for audio mime types only.
            if (type.equalsIgnoreCase(mimeType) || (isPassthroughCodec(type) && mimeType.startsWith("audio/"))) {
              return true;
            }
          }
        }
      }
      return false;
    } catch (Exception e) {
      AviaLog.w("Exception while checking codec support", e);
      return false;
    }
  }

  /**
   * Case-insensitive membership test against passthroughCodecs.
   */
  protected boolean isPassthroughCodec(String codec) {
    for (String passthroughCodec : passthroughCodecs) {
      if (codec.equalsIgnoreCase(passthroughCodec)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Recognizes the three CEA caption mime types carried inside the video stream, comparing without
   * case.
   */
  protected boolean isEmbeddedCaptionType(String mimeType) {
    return mimeType.equalsIgnoreCase("application/cea-608")
        || mimeType.equalsIgnoreCase("application/cea-708")
        || mimeType.equalsIgnoreCase("application/x-mp4-cea-608");
  }

  /**
   * Mute wins over the stored level; the default level is 1 (from PlaybackStates), and reset does
   * not change it.
   */
  protected float getCurrentPlayerVolume() {
    return playbackStates.muted ? 0 : playbackStates.volumeLevel;
  }

  /**
   * Any format other than HLS or DASH, including MP4, maps to the MP4 mime type.
   */
  protected String getMimeType(VideoFormat videoFormat) {
    switch (videoFormat) {
      case HLS:
        return "application/x-mpegURL";
      case DASH:
        return "application/dash+xml";
      default:
        return "application/mp4";
    }
  }

  protected HashMap<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> getTrackSelectionMap() {
    return trackSelectionMap;
  }

  /**
   * Derives a client from the shared OkHttp client through newBuilder, then overrides protocol,
   * timeouts, redirects, cookies and connection pool. Because of the override, requests use this
   * player's pool instead of the shared one.
   */
  protected OkHttpClient createOkHttpClient(long timeoutMs, AviaNetworkInterceptor networkInterceptor) {
    // HTTP/1.1 only. One timeout value governs connect, read, write, whole call and ping interval;
    // for example, 15000 ms caps a whole request at 15 s.
    var okHttpBuilder = AviaOkHttpClientProvider.INSTANCE.getClient().newBuilder()
        .connectionSpecs(AviaUtil.getConnectionSpecs())
        .protocols(List.of(Protocol.HTTP_1_1))
        .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .pingInterval(timeoutMs, TimeUnit.MILLISECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .connectionPool(connectionPool)
        .cookieJar(AviaOkHttpCookieJar.getInstance())
        .retryOnConnectionFailure(OKHTTP_RETRY_ON_CONNECTION_FAILURE);
    // The optional interceptor is added as a network interceptor, so it runs for each network
    // request, including redirects.
    if (networkInterceptor != null) {
      okHttpBuilder.addNetworkInterceptor(networkInterceptor);
    }
    return okHttpBuilder.build();
  }

  /**
   * Registers the connection state receiver once; later calls do nothing while the listener is
   * set. Broadcasts are delivered on the sub handler, so handlers must exist first. Failures are
   * reported as non-critical ListenerErrors.
   */
  protected void createConnectionStateListenerIfNeeded() {

    if (connectionStateListener == null) {
      IntentFilter intentFilter = new IntentFilter();
      try {
        // The listener is assigned before its intents are read. If reading the intents throws, the
        // field stays set and later calls skip registration.
        connectionStateListener = new AviaConnectionStateListener(this);
        for (String action : connectionStateListener.getIntents()) {
          intentFilter.addAction(action);
        }
      } catch (Exception e) {
        _sendException(false, new ListenerError("Error Registering Intent '" + intentFilter + "'",
            new AviaInternalException(e)));
        return;
      }
      try {
        // API 33+ requires an explicit export flag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          // Android 13 and later require an explicit export flag when registering a receiver at
          // runtime; older versions use the four-argument overload.
          context.registerReceiver(connectionStateListener, intentFilter, null, _getHandler(false), Context.RECEIVER_EXPORTED);
        } else {
          context.registerReceiver(connectionStateListener, intentFilter, null, _getHandler(false));
        }
      } catch (Exception e) {
        _sendException(false, new ListenerError("Error Registering Intent '" + intentFilter + "'",
            new AviaInternalException(e)));
      }
    }
  }

  public Context getContext() {
    return context;
  }

  /**
   * Returns the live list (or null), so callers see and can change the stored URIs.
   */
  public List<String> _getManifestUrls(UriType type) {
    return manifestUrls.get(type);
  }

  /**
   * Adds a URI only when a list for the type already exists and it does not already contain the
   * URI.
   */
  public void _addManifestUri(UriType type, String uri) {
    List<String> uriList = manifestUrls.get(type);
    if (uriList != null) {
      if (!uriList.contains(uri)) {
        uriList.add(uri);
      }
    }
  }

  public Object getVideoView() {
    return videoView;
  }

  /**
   * Marks the player as not playing and performs a full release; stop calls this even after a
   * provider failure.
   */
  public void _stop() {
    AviaLog.d(String.format("_stop() Player: " + getPlayerId()));
    getPlayerInfo().setPlaying(false);
    release(true);
  }

  /**
   * Returns the mime type of the first extension found anywhere in the URL, or null when none
   * matches. Because map order is unspecified, a URL containing two extensions may resolve to
   * either.
   */
  protected String getCaptionMimeType(String assetUrl) {
    for (String extension : CAPTION_TYPE_MAP.keySet()) {
      if (assetUrl.contains(extension)) {
        return CAPTION_TYPE_MAP.get(extension);
      }
    }
    return null;
  }

  /**
   * Performs a partial release; _stop is the path that passes true.
   */
  public void release() {
    release(false);
  }

  /**
   * Logs the error's code and description, then posts it as a critical or non-critical error. The
   * Boolean is unboxed, so the flag must not be null.
   */
  public void _sendException(Boolean isCritical, AviaError aviaError) {

    if (isCritical) {
      AviaLog.e("Critical Error, code: " + aviaError.getCode() + " Description: " + aviaError.getDescription());
      postErrorCritical(aviaError);
    } else {
      AviaLog.w("Non Critical Error, code: " + aviaError.getCode() + " Description: " + aviaError.getDescription());
      postErrorNonCritical(aviaError);
    }
  }

  /**
   * Stateless helper: a new parser is made for each call, so it can run on any thread.
   */
  public static AviaVastBaseNode parseAd(String data) {
    AviaVastParser vastParser = new AviaVastParser();
    return vastParser.parse(data);
  }

  /**
   * A positive period always delays through the main-looper handler. Otherwise the runnable runs
   * at once on the main thread, or is posted to it from any other thread, so calls from the main
   * thread execute synchronously.
   */
  public void runInMainThread(Runnable delayRunnable, long period) {
    if (period > 0) {
      _getHandler(true).postDelayed(delayRunnable, period);
    } else {
      boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
      if (!isMainThread) {
        _getHandler(true).post(delayRunnable);
      } else {
        delayRunnable.run();
      }
    }
  }

  /**
   * Cancels only runnables still queued on the main-looper handler; one that already ran inline is
   * unaffected.
   */
  public void removeFromMainThread(Runnable runnable) {
    _getHandler(true).removeCallbacks(runnable);
  }

  /**
   * True when either overlay handler exists and reports its overlay as visible.
   */
  public boolean isAdOverlayVisible() {
    return (branelioAdHandler != null && branelioAdHandler.isAdOverlayVisible()) || (innovidAdHandler != null && innovidAdHandler.isAdOverlayVisible());
  }

  public boolean isAdOverlayExpanded() {
    return (branelioAdHandler != null && branelioAdHandler.isAdOverlayExpanded()) || (innovidAdHandler != null && innovidAdHandler.isAdOverlayExpanded());
  }

  /**
   * Creates the overlay handler that matches the configuration type, replacing any earlier handler
   * of that kind. When enabled in the config, it also creates a layout manager once and registers
   * it as an event listener.
   */
  public void initOverlayAd(AviaOverlayConfiguration overlayConfiguration) {
    if (overlayConfiguration instanceof AviaInnovidConfiguration) {
      AviaInnovidConfiguration innovidConfiguration = (AviaInnovidConfiguration) overlayConfiguration;
      AviaLog.d("Initializing Innovid Ad Handler");

      innovidAdHandler = new AviaInnovidAdHandler(this,
          innovidConfiguration.getAdContainerView(),
          innovidConfiguration.getAdvertisingId(),
          innovidConfiguration.getDeviceType(),
          innovidConfiguration.getKeyMap());
    } else if (overlayConfiguration instanceof AviaBranelioConfiguration) {
      AviaBranelioConfiguration branelioConfiguration = (AviaBranelioConfiguration) overlayConfiguration;
      AviaLog.d("Initializing Branelio Ad Handler");

      branelioAdHandler = new AviaBranelioAdHandler(this,
          branelioConfiguration.getAdContainerView(),
          branelioConfiguration.getConfigId(),
          branelioConfiguration.getEventURL(),
          branelioConfiguration.getAppContext(),
          branelioConfiguration.getOverrideKeyEvents());
    }
    if (config.enablePlayerLayoutManager && this.playerLayoutManager == null) {
      this.playerLayoutManager = new PlayerLayoutManager(this);
      addEventListener(this.playerLayoutManager);
    }
  }

  /**
   * Looks for a matching companion ad and starts the corresponding overlay handler with that
   * companion's resource value on the main thread. A null ad, or no matching companion and
   * handler, does nothing. Each start runs between thread-count increments and decrements, and
   * exceptions are logged.
   */
  public void playOverlayAd(AviaAd aviaAd) {
    if (aviaAd != null) {
      // innovidAdHandler is tried first. branelioAdHandler is used only when no matching
      // companion or no handler exists for the first. Both start on the main thread.
      AviaCompanionAd companionAd = getFirstCompanionAd(aviaAd, "innovid", AviaInnovidAdHandler.COMPANION_RESOURCE_TYPES, AviaInnovidAdHandler.COMPANION_AD_URL_TOKENS);
      // Both a matching companion and an initialized handler are required; if either is missing
      // the other overlay type is tried.
      if (companionAd != null && innovidAdHandler != null) {
        String innovidAdUri = companionAd.getResourceValue();

        Runnable runnable = () -> {
          try {
            _incrementThreadCount();
            innovidAdHandler.start(innovidAdUri);
          } catch (Exception e) {
            AviaLog.e(e);
          } finally {
            _decrementThreadCount();
          }
        };
        runInMainThread(runnable, 0);
      } else {
        companionAd = getFirstCompanionAd(aviaAd, "branelio", AviaBranelioAdHandler.COMPANION_RESOURCE_TYPES, AviaBranelioAdHandler.COMPANION_AD_URL_TOKENS);
        if (companionAd != null && branelioAdHandler != null) {
          String branelioUri = companionAd.getResourceValue();

          // A copy that is effectively final, because companionAd is reassigned above and the
          // lambda cannot capture it directly.
          AviaCompanionAd finalCompanionAd = companionAd;
          Runnable runnable = () -> {
            try {
              _incrementThreadCount();
              branelioAdHandler.start(branelioUri, aviaAd, finalCompanionAd.getWidth(), finalCompanionAd.getHeight());
            } catch (Exception e) {
              AviaLog.e(e);
            } finally {
              _decrementThreadCount();
            }
          };
          runInMainThread(runnable, 0);
        }
      }
    }
  }

  /**
   * Stops every overlay handler that exists, each in its own main-thread runnable, so one failing
   * stop does not block the other.
   */
  public void stopOverlayAd() {
    if (innovidAdHandler != null) {
      Runnable runnable = () -> {
        try {
          _incrementThreadCount();
          innovidAdHandler.stop();
        } catch (Exception e) {
          AviaLog.e(e);
        } finally {
          _decrementThreadCount();
        }
      };
      runInMainThread(runnable, 0);
    }
    if (branelioAdHandler != null) {
      Runnable runnable = () -> {
        try {
          _incrementThreadCount();
          branelioAdHandler.stop();
        } catch (Exception e) {
          AviaLog.e(e);
        } finally {
          _decrementThreadCount();
        }
      };
      runInMainThread(runnable, 0);
    }
  }

  /**
   * Resizing applies only to the handler created for AviaBranelioConfiguration; the other overlay
   * type ignores size changes.
   */
  public void resizeOverlayAd(int width, int height) {
    if (branelioAdHandler != null) {
      Runnable runnable = () -> {
        try {
          _incrementThreadCount();
          branelioAdHandler.resizeVideoView(width, height);
        } catch (Exception e) {
          AviaLog.e(e);
        } finally {
          _decrementThreadCount();
        }
      };
      runInMainThread(runnable, 0);
    }
  }

  /**
   * Makes two passes over the companion ads. The first accepts a companion whose API framework
   * equals the given name, compared without case. The second accepts a companion whose resource
   * type is in the given list. Both passes also require the resource value to contain every token,
   * and the first match wins. An empty token list matches nothing, so the result is then null.
   */
  protected AviaCompanionAd getFirstCompanionAd(AviaAd aviaAd, String apiFramework, List<AviaVastCompanionResource.CompanionResourceTypeEnum> companionResourceTypeList, List<String> tokens) {
    List<AviaCompanionAd> companionAds = aviaAd.getCompanionAds();
    for (AviaCompanionAd companionAd : companionAds) {
      boolean found = companionAd.getApiFramework().equalsIgnoreCase(apiFramework) && (matchesAllTokens(companionAd.getResourceValue(), tokens));
      if (found) {
        return companionAd;
      }
    }
    for (AviaCompanionAd companionAd : companionAds) {
      boolean found = companionResourceTypeList.contains(companionAd.getResourceType()) && (matchesAllTokens(companionAd.getResourceValue(), tokens));
      if (found) {
        return companionAd;
      }
    }
    return null;
  }

  /**
   * Returns false for an empty token list; otherwise every token must appear as a substring of the
   * value.
   */
  private boolean matchesAllTokens(String value, List<String> tokens) {
    if (tokens.isEmpty()) {
      return false;
    }
    for (String token : tokens) {
      if (!value.contains(token)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Swaps the content URL of a running URI-based session without a new start call. The swap
   * happens on the main thread and only when the new URL maps to the same video format as the
   * current asset. The player is released, the asset gets the new URL and headers, playback
   * resumes from the current content position, and the engine is restarted through _start.
   */
  public void updatePlaybackUri(String assetUrl, Map<String, String> headers) {
    if (_getResourceProvider() != null) {
      AviaBaseResourceConfiguration resourceConfiguration = _getResourceProvider().getResourceConfiguration();
      // Non-URI resource configurations, such as DAI, are ignored.
      if (resourceConfiguration instanceof UriResourceConfiguration) {
        Runnable r = () -> {
          AviaMediaAsset mediaAsset = _getMediaAsset();
          if (mediaAsset == null) {
            AviaLog.w("updatePlaybackUri: no media asset; playback has not started yet. Call updatePlaybackUri only while the player is active.");
            return;
          }
          var currentFormat = mediaAsset.getVideoFormat();
          // The format comes from the URL's extension; for example, an HLS session given a ".mpd"
          // URL maps to DASH, and the update is skipped without any notice.
          var updatedFormat = _getContentMediaAssetType(assetUrl);

          // only update when the manifest type is unchanged
          if (currentFormat == updatedFormat) {
            // Captured before release so the same view can be restored for the restart.
            Object lastVideoView = videoView;
            // post reset uri
            postResetUri(assetUrl);
            // release player
            release();
            // set media asset uri
            mediaAsset.setUri(assetUrl);
            // set media asset headers
            if (headers != null) {
              for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (value != null) {
                  mediaAsset.addContentHeader(key, value);
                }
              }
            }
            // update media start position
            mediaAsset.setStartPosition(getPlayerInfo().getContentPosition());
            // reset flags
            resetPlayerForUpdate();
            // Clears caption cues shown from the old stream before restarting.
            postCaptionData(null);
            // The reset above cleared basePlayerStarted, so this start event is posted again for
            // the restarted engine.
            _sendBasePlayerStartEvent();
            // start player
            videoView = lastVideoView;
            // Restarts the engine with the same asset object, now carrying the new URL, the added
            // headers and the start position.
            _start(mediaAsset);
          }
        };

        runInMainThread(r, 0);
      }
    }
  }


  /**
   * Replaces the DRM license URL and headers of a running session on the main thread, following
   * the same release, reset and restart sequence as updatePlaybackUri. It applies only when the
   * configuration has no custom DRM session manager. Playback resumes from the absolute position
   * rather than the content position.
   */
  public void updatePlaybackDrm(String assetUrl, Map<String, String> headers) {
    if (_getResourceProvider() != null) {
      AviaBaseResourceConfiguration resourceConfiguration = _getResourceProvider().getResourceConfiguration();
      if (resourceConfiguration != null) {
        if (resourceConfiguration.getDrmSessionManager() == null) {
          Runnable r = () -> {
            AviaMediaAsset mediaAsset = _getMediaAsset();
            if (mediaAsset == null) {
              AviaLog.w("updatePlaybackDrm: no media asset; playback has not started yet. Call updatePlaybackDrm only while the player is active.");
              return;
            }
            // Captured before release so the same view can be restored for the restart.
            Object lastVideoView = videoView;
            // post reset drm
            postResetDrm(assetUrl);
            // release player
            release();
            // set media asset drm uri
            mediaAsset.setDrmUri(assetUrl);
            // set media asset drm headers
            if (headers != null) {
              for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (value != null) {
                  mediaAsset.addDrmHeader(key, value);
                }
              }
            }
            // update media start position
            mediaAsset.setStartPosition(getPlayerInfo().getAbsolutePosition());
            // reset flags
            resetPlayerForUpdate();
            _sendBasePlayerStartEvent();
            // start player
            videoView = lastVideoView;
            // Restarts with the same asset, now carrying the new DRM URL and headers.
            _start(mediaAsset);
          };

          runInMainThread(r, 0);
        }

      }
    }
  }

  /**
   * Returns the first type whose extension appears anywhere in the URI, or OTHER when none does;
   * for example, "live/master.m3u8?t=1" gives HLS.
   */
  public ContentAssetType _getContentAssetType(String uri) {
    Set<String> extensions = ASSET_TYPE_MAP.keySet();
    Iterator<String> iterator = extensions.iterator();
    while (iterator.hasNext()) {
      String extension = iterator.next();
      ContentAssetType contentAssetType = ASSET_TYPE_MAP.get(extension);
      if (uri.contains(extension) && contentAssetType != null) {
        return contentAssetType;
      }
    }
    return ContentAssetType.CONTENT_ASSET_TYPE_OTHER;
  }

  /**
   * null maps to null, and OTHER maps to MP4; for example, "clip.mp4" yields MP4.
   */
  public VideoFormat _getContentMediaAssetType(String uri) {
    if (uri == null) {
      return null;
    }
    var type = _getContentAssetType(uri);
    switch (type) {
      case CONTENT_ASSET_TYPE_HLS:
        return VideoFormat.HLS;
      case CONTENT_ASSET_TYPE_DASH:
        return VideoFormat.DASH;
      case CONTENT_ASSET_TYPE_OTHER:
      default:
        return VideoFormat.MP4;
    }
  }

  /**
   * Copies the caption, audio and video track formats under the player info lock, then posts them
   * as one tracks-ready map outside the lock. Track types with no map are left out, and any
   * exception is logged instead of posted.
   */
  protected void processTracks() {
    try {
      Map<AviaTrackSelection.TrackSelectionTypeEnum, List<AviaFormat>> aviaTracks = new HashMap<>();
      synchronized (playerInfo) {
        if (playerInfo.getCaptionTracks() != null) {
          List<AviaFormat> aviaTrackList = new ArrayList<>(playerInfo.getCaptionTracks().keySet());
          aviaTracks.put(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION, aviaTrackList);
        }
        if (playerInfo.getAudioTracks() != null) {
          List<AviaFormat> aviaTrackList = new ArrayList<>(playerInfo.getAudioTracks().keySet());
          aviaTracks.put(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, aviaTrackList);
        }
        if (playerInfo.getVideoTracks() != null) {
          List<AviaFormat> aviaTrackList = new ArrayList<>(playerInfo.getVideoTracks().keySet());
          aviaTracks.put(AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, aviaTrackList);
        }
      }
      postTracksReady(aviaTracks);
    } catch (Exception e) {
      AviaLog.e(e);
    }
  }

  /**
   * Builds a nested JSON report of device, configuration, performance, network, playback, ad,
   * audio, video, text and thumbnail state from a cloned player info. It returns null before a
   * session has a provider or configuration, and on any exception. Absent values are written as
   * JSON null so that keys keep a stable shape. An exception is that org.json drops a key whose
   * value is a plain Java null.
   */
  public JSONObject getMetrics() {

    // return null if the resource has not been started yet
    if (resourceProvider == null) {
      return null;
    }
    // A clone, so values stay consistent while the report is built even if playback updates player
    // info.
    AviaPlayerInfo playerInfo = getPlayerInfo().clone();
    AviaBaseResourceConfiguration resourceConfiguration = playerInfo.getResourceConfiguration();
    if (resourceConfiguration == null) {
      return null;
    }

    JSONObject adMetrics = new JSONObject();

    try {
      // An empty or null session id falls back to the player id.
      adMetrics.put("sessionId", AviaUtil
          .getJsonNullIfNull(resourceConfiguration.getPlayerSessionId() == null || resourceConfiguration.getPlayerSessionId().isEmpty() ? getPlayerId() : resourceConfiguration.getPlayerSessionId()));
      adMetrics.put("device", new JSONObject());
      adMetrics.getJSONObject("device").put("manufacturer", AviaUtil.getJsonNullIfNull(android.os.Build.MANUFACTURER));
      adMetrics.getJSONObject("device").put("model", AviaUtil.getJsonNullIfNull(android.os.Build.MODEL));
      adMetrics.getJSONObject("device").put("hardware", AviaUtil.getJsonNullIfNull(android.os.Build.HARDWARE));
      adMetrics.getJSONObject("device").put("board", AviaUtil.getJsonNullIfNull(android.os.Build.BOARD));
      adMetrics.getJSONObject("device").put("refreshRate", AviaUtil.getJsonNullIfNull(deviceCapabilities.refreshRate()));
      adMetrics.getJSONObject("device").put("os", new JSONObject());
      adMetrics.getJSONObject("device").getJSONObject("os").put("version", AviaUtil.getJsonNullIfNull(android.os.Build.VERSION.RELEASE));
      adMetrics.getJSONObject("device").getJSONObject("os").put("apiLevel", String.valueOf(android.os.Build.VERSION.SDK_INT));
      adMetrics.getJSONObject("device").getJSONObject("os").put("minApiLevel", AviaUtil.getJsonNullIfNull(AviaPlayer.getMinSdkVersion()));
      adMetrics.getJSONObject("device").put("capabilities", new JSONObject());
      adMetrics.getJSONObject("device").getJSONObject("capabilities").put("drm", new JSONObject());
      // PlayReady and Widevine support and the cbcs flag come straight from the capabilities
      // object. cenc is reported only when Widevine is also supported.
      adMetrics.getJSONObject("device").getJSONObject("capabilities").getJSONObject("drm").put("playready", deviceCapabilities.supportsPlayReady());
      adMetrics.getJSONObject("device").getJSONObject("capabilities").getJSONObject("drm").put("widevine", deviceCapabilities.supportsWidevine());
      adMetrics.getJSONObject("device").getJSONObject("capabilities").getJSONObject("drm").put("cbcs", deviceCapabilities.getSupportsCbcs());
      adMetrics.getJSONObject("device").getJSONObject("capabilities").getJSONObject("drm").put("cenc", deviceCapabilities.supportsWidevine() && deviceCapabilities.getSupportsCenc());
      adMetrics.getJSONObject("device").getJSONObject("capabilities").getJSONObject("drm").put("hdcp", new JSONObject());
      // The HDCP level becomes a key only when it starts with a digit; otherwise the hdcp object
      // stays empty.
      if (deviceCapabilities.getHdcpLevel() != null && !deviceCapabilities.getHdcpLevel().isEmpty() && Character.isDigit(deviceCapabilities.getHdcpLevel().charAt(0))) {
        adMetrics.getJSONObject("device").getJSONObject("capabilities").getJSONObject("drm").getJSONObject("hdcp").put(deviceCapabilities.getHdcpLevel(), "usable");
      }
      if (deviceCapabilities.supportsWidevine()) {
        adMetrics.getJSONObject("device").getJSONObject("capabilities").getJSONObject("drm").put("level", AviaUtil.getJsonNullIfNull(deviceCapabilities.getWidevineSecurityLevel()));
      } else {
        // Passing a plain null removes the "level" key here instead of writing JSON null.
        adMetrics.getJSONObject("device").getJSONObject("capabilities").getJSONObject("drm").put("level", null);
      }
      adMetrics.put("configuration", new JSONObject());
      adMetrics.getJSONObject("configuration").put("player", new JSONObject());
      adMetrics.getJSONObject("configuration").getJSONObject("player").put("version", new JSONObject());
      adMetrics.getJSONObject("configuration").getJSONObject("player").getJSONObject("version").put("avia", AviaUtil.getJsonNullIfNull(getPlayerVersion()));
      adMetrics.getJSONObject("configuration").getJSONObject("player").getJSONObject("version").put("google", AviaUtil.getJsonNullIfNull(getGoogleVersion()));
      adMetrics.getJSONObject("configuration").put("resource", new JSONObject());
      adMetrics.getJSONObject("configuration").getJSONObject("resource").put("type", AviaUtil.getJsonNullIfNull(_getResourceProvider().getName()));
      String drmType = null;
      // DRM type becomes a short label for Widevine and PlayReady and null for any other type. The
      // same label is reused in the audio and video sections below.
      switch (resourceConfiguration.getDrmType()) {
        case WIDEVINE:
          drmType = "WV";
          break;
        case PLAYREADY:
          drmType = "PR";
          break;
        default:
          drmType = null;
          break;
      }
      adMetrics.getJSONObject("configuration").getJSONObject("resource").put("drm", AviaUtil.getJsonNullIfNull(drmType));
      adMetrics.getJSONObject("configuration").getJSONObject("resource").put("autoPlay", resourceConfiguration.isAutoPlay());

      boolean isLive = false;
      String streamType = null;
      // LIVE and DVR count as live for the liveEdge field below. DVR is labeled "LTS" and VOD
      // "VOD".
      switch (resourceConfiguration.getContentType()) {
        case LIVE:
          isLive = true;
          streamType = "LIVE";
          break;
        case DVR:
          isLive = true;
          streamType = "LTS";
          break;
        case VOD:
          isLive = false;
          streamType = "VOD";
          break;
        default:
          isLive = false;
          streamType = null;
          break;
      }
      adMetrics.getJSONObject("configuration").getJSONObject("resource").put("streamType", AviaUtil.getJsonNullIfNull(streamType));
      // Stream and CMS ids are filled only for DAI configurations; every other configuration
      // writes JSON null for both.
      if (resourceConfiguration instanceof DAIResourceConfiguration) {
        adMetrics.getJSONObject("configuration").getJSONObject("resource").put("googleStreamId", AviaUtil.getJsonNullIfNull(playerInfo.getStreamId()));
        adMetrics.getJSONObject("configuration").getJSONObject("resource").put("googleCmsId", AviaUtil.getJsonNullIfNull(((DAIResourceConfiguration) resourceConfiguration).getDaiCmsId()));
      } else {
        // dai id's not present
        adMetrics.getJSONObject("configuration").getJSONObject("resource").put("googleStreamId", AviaUtil.getJsonNullIfNull(null));
        adMetrics.getJSONObject("configuration").getJSONObject("resource").put("googleCmsId", AviaUtil.getJsonNullIfNull(null));
      }
      adMetrics.put("performance", new JSONObject());
      adMetrics.getJSONObject("performance").put("cpu", new JSONObject());
      adMetrics.getJSONObject("performance").getJSONObject("cpu").put("cores", AviaUtil.getNumCores());
      adMetrics.getJSONObject("performance").getJSONObject("cpu").put("usage", AviaUtil.getCpuUsage());
      adMetrics.getJSONObject("performance").put("memory", new JSONObject());
      adMetrics.getJSONObject("performance").getJSONObject("memory").put("total", Runtime.getRuntime().totalMemory());
      adMetrics.getJSONObject("performance").getJSONObject("memory").put("usage", playerInfo.getMemoryUsage());
      adMetrics.put("network", new JSONObject());
      adMetrics.getJSONObject("network").put("ipAddress", AviaUtil.getJsonNullIfNull(AviaUtil.getIPAddress(context)));
      adMetrics.getJSONObject("network").put("throughput", new JSONObject());
      adMetrics.getJSONObject("network").getJSONObject("throughput").put("current", playerInfo.getBitrateEstimate());

      PlaybackStates playbackStates = _getPlaybackStates();

      // -1, the value after reset, means no estimate yet and is written as JSON null.
      adMetrics.getJSONObject("network").getJSONObject("throughput").put("average", playbackStates.averageBitrateEstimate < 0 ? JSONObject.NULL : playbackStates.averageBitrateEstimate);
      adMetrics.getJSONObject("network").getJSONObject("throughput").put("peak", playbackStates.peakBitrateEstimate < 0 ? JSONObject.NULL : playbackStates.peakBitrateEstimate);

      adMetrics.getJSONObject("network").put("cdn", AviaUtil.getJsonNullIfNull(playerInfo.getCdn()));


      adMetrics.put("playback", new JSONObject());

      String contentType = null;
      // Any manifest type other than HLS or DASH reports "OTHER"; a missing manifest type writes
      // null.
      if (playerInfo.getManifestType() != null) {
        switch (playerInfo.getManifestType()) {
          case CONTENT_ASSET_TYPE_HLS:
            contentType = "HLS";
            break;
          case CONTENT_ASSET_TYPE_DASH:
            contentType = "DASH";
            break;
          case CONTENT_ASSET_TYPE_OTHER:
          default:
            contentType = "OTHER";
            break;
        }
      }
      adMetrics.getJSONObject("playback").put("contentType", AviaUtil.getJsonNullIfNull(contentType));

      String playbackState = null;

      if (playerInfo.getPlayerState() != null) {
        switch (playerInfo.getPlayerState()) {
          case IDLE:
            playbackState = "Idle";
            break;
          case BUFFERING:
            playbackState = "Buffering";
            break;
          case PLAYING:
            // The PLAYING state is split by the playing flag, so a paused player in PLAYING state
            // reports "Paused".
            playbackState = playerInfo.isPlaying() ? "Playing" : "Paused";
            break;
          case ENDED:
            playbackState = "Ended";
            break;
        }
      }

      adMetrics.getJSONObject("playback").put("lastUri", AviaUtil.getJsonNullIfNull(playerInfo.getStatistics().getLastUri()));
      adMetrics.getJSONObject("playback").put("state", AviaUtil.getJsonNullIfNull(playbackState));
      adMetrics.getJSONObject("playback").put("counts", new JSONObject());
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("drmKey", playerInfo.getStatistics().getDrmRequestCount());
      // Thread and request counts come from PlaybackCounts on the live player, not from the clone.
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("thread", getPlaybackCounts().threadCount);
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("networkRequest", getPlaybackCounts().networkRequestCount);
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("id3", playerInfo.getStatistics().getId3Count());
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("event", playerInfo.getStatistics().getEventCount());
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("buffering", playerInfo.getStatistics().getBufferingCount());
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("manifestLoad", playerInfo.getStatistics().getManifestLoadCount());
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("reload", playerInfo.getStatistics().getReloadCount());
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("cdnSwitch", playerInfo.getStatistics().getCdnSwitchCount());
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("bitrateSwitch", playerInfo.getStatistics().getBitrateSwitchCount());
      Integer playListSize = getAviaPlaylistSize();
      adMetrics.getJSONObject("playback").getJSONObject("counts").put("playList", playListSize);
      adMetrics.getJSONObject("playback").put("time", new JSONObject());
      adMetrics.getJSONObject("playback").getJSONObject("time").put("contentTime", playerInfo.getContentPosition());
      adMetrics.getJSONObject("playback").getJSONObject("time").put("contentDuration", playerInfo.getContentDuration());
      adMetrics.getJSONObject("playback").getJSONObject("time").put("streamTime", playerInfo.getAbsolutePosition());
      adMetrics.getJSONObject("playback").getJSONObject("time").put("streamDuration", playerInfo.getAbsoluteDuration());
      adMetrics.getJSONObject("playback").getJSONObject("time").put("live", new JSONObject());
      // UTC time and duration are reported only when a live manifest time was recorded, which
      // postEvent does for most events.
      if (playerInfo.getManifestTimeForLive() != null) {
        adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("live").put("utcTime", playerInfo.getManifestTimeForLive().getTime());
        adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("live").put("utcDuration", playerInfo.getManifestDuration());
      } else {
        adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("live").put("utcTime", JSONObject.NULL);
        adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("live").put("utcDuration", JSONObject.NULL);
      }
      // liveEdgeOffset is written in both branches; only liveEdge differs, and it is null for
      // non-live content.
      if (isLive) {
        adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("live").put("liveEdgeOffset", getConfig().getLiveOffset());
        adMetrics.getJSONObject("playback").put("liveEdge", playerInfo.isLiveEdge());
      } else {
        adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("live").put("liveEdgeOffset", getConfig().getLiveOffset());
        adMetrics.getJSONObject("playback").put("liveEdge", JSONObject.NULL);
      }
      adMetrics.getJSONObject("playback").getJSONObject("time").put("measured", new JSONObject());
      adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("measured").put("ttff", playerInfo.getTimeToFirstFrame());
      adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("measured").put("lastUri", playerInfo.getStatistics().getLastUriTime());
      adMetrics.getJSONObject("playback").getJSONObject("time").getJSONObject("measured").put("drmKey", playerInfo.getStatistics().getDrmKeyTime());
      adMetrics.getJSONObject("playback").put("multiViewTileIndex", AviaUtil.getJsonNullIfNull(playerInfo.getMultiViewTileIndex()));

      adMetrics.put("ad", new JSONObject());
      // The ad section always has the same keys: an active ad fills them, and no ad writes JSON
      // null everywhere, pod keys included.
      AviaAd aviaAd = playerInfo.getAd();
      if (aviaAd != null) {
        adMetrics.getJSONObject("ad").put("active", true);
        adMetrics.getJSONObject("ad").put("id", AviaUtil.getJsonNullIfNull(aviaAd.getAdId()));
        adMetrics.getJSONObject("ad").put("duration", aviaAd.getDuration());
        adMetrics.getJSONObject("ad").put("title", AviaUtil.getJsonNullIfNull(aviaAd.getTitle()));
        adMetrics.getJSONObject("ad").put("time", playerInfo.getAdPosition());
        adMetrics.getJSONObject("ad").put("index", aviaAd.getIndex());

        AviaAdPod aviaAdPod = aviaAd.getAdPod();
        if (aviaAdPod != null) {
          String adType = null;
          switch (aviaAdPod.getType()) {
            case MID:
              adType = "MID";
              break;
            case PRE:
              adType = "PRE";
              break;
            case POST:
              adType = "POST";
              break;
            default:
              break;
          }

          adMetrics.getJSONObject("ad").put("pod", new JSONObject());
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("type", AviaUtil.getJsonNullIfNull(adType));
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("index", aviaAdPod.getIndex());
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("count", aviaAdPod.getAdCount());
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("duration", aviaAdPod.getDuration());
          // The pod's slate value is reported under the "hylda" key, with JSON null when absent.
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("hylda", aviaAdPod.getSlauValue() == null ? JSONObject.NULL : aviaAdPod.getSlauValue());
        } else {
          adMetrics.getJSONObject("ad").put("pod", new JSONObject());
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("type", JSONObject.NULL);
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("index", JSONObject.NULL);
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("count", JSONObject.NULL);
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("duration", JSONObject.NULL);
          adMetrics.getJSONObject("ad").getJSONObject("pod").put("hylda", JSONObject.NULL);
        }
      } else {
        adMetrics.getJSONObject("ad").put("active", false);
        adMetrics.getJSONObject("ad").put("id", JSONObject.NULL);
        adMetrics.getJSONObject("ad").put("duration", JSONObject.NULL);
        adMetrics.getJSONObject("ad").put("title", JSONObject.NULL);
        adMetrics.getJSONObject("ad").put("time", JSONObject.NULL);
        adMetrics.getJSONObject("ad").put("index", JSONObject.NULL);
        adMetrics.getJSONObject("ad").put("pod", new JSONObject());
        adMetrics.getJSONObject("ad").getJSONObject("pod").put("type", JSONObject.NULL);
        adMetrics.getJSONObject("ad").getJSONObject("pod").put("index", JSONObject.NULL);
        adMetrics.getJSONObject("ad").getJSONObject("pod").put("count", JSONObject.NULL);
        adMetrics.getJSONObject("ad").getJSONObject("pod").put("duration", JSONObject.NULL);
        adMetrics.getJSONObject("ad").getJSONObject("pod").put("hylda", JSONObject.NULL);
      }

      adMetrics.put("audio", new JSONObject());

      Map<AviaFormat, TrackIndex> audioTracks = playerInfo.getAudioTracks();
      if (audioTracks != null) {
        adMetrics.getJSONObject("audio").put("trackCount", audioTracks.size());
      } else {
        adMetrics.getJSONObject("audio").put("trackCount", JSONObject.NULL);
      }

      // Segment fields are always JSON null in this report.
      adMetrics.getJSONObject("audio").put("segmentDuration", JSONObject.NULL);
      adMetrics.getJSONObject("audio").put("segmentUri", JSONObject.NULL);

      adMetrics.getJSONObject("audio").put("currentTrack", new JSONObject());
      AviaFormat currentAudioTrack = playerInfo.getAudioFormat();

      if (currentAudioTrack != null) {
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("id", AviaUtil.getJsonNullIfNull(currentAudioTrack.getId()));
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("codec", AviaUtil.getJsonNullIfNull(currentAudioTrack.getCodec()));
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("channels", currentAudioTrack.getChannelCount());
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("language", AviaUtil.getJsonNullIfNull(currentAudioTrack.getLanguage()));
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("label", AviaUtil.getJsonNullIfNull(currentAudioTrack.getLabel()));
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("mimeType", AviaUtil.getJsonNullIfNull(currentAudioTrack.getMimeType()));
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("role", AviaUtil.getTrackRoleNames(currentAudioTrack.getRoleFlags()));
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("bitrate", currentAudioTrack.getBitrate());
      } else {
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("id", JSONObject.NULL);
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("codec", JSONObject.NULL);
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("channels", JSONObject.NULL);
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("language", JSONObject.NULL);
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("label", JSONObject.NULL);
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("mimeType", JSONObject.NULL);
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("role", JSONObject.NULL);
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("bitrate", JSONObject.NULL);
      }

      // The DRM sub-object appears only for Widevine or PlayReady; the level is reported only when
      // Widevine is supported.
      if (resourceConfiguration.getDrmType() == DrmType.WIDEVINE || resourceConfiguration.getDrmType() == DrmType.PLAYREADY) {
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("drm", new JSONObject());
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").getJSONObject("drm").put("type", drmType);
        if (deviceCapabilities.supportsWidevine()) {
          adMetrics.getJSONObject("audio").getJSONObject("currentTrack").getJSONObject("drm").put("level", AviaUtil.getJsonNullIfNull(deviceCapabilities.getWidevineSecurityLevel()));
        } else {
          adMetrics.getJSONObject("audio").getJSONObject("currentTrack").getJSONObject("drm").put("level", JSONObject.NULL);
        }
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").getJSONObject("drm").put("licenseUri", AviaUtil.getJsonNullIfNull(resourceConfiguration.getDrmLicenseUri()));
      } else {
        adMetrics.getJSONObject("audio").getJSONObject("currentTrack").put("drm", JSONObject.NULL);
      }

      adMetrics.getJSONObject("audio").put("capabilities", new JSONObject());

      adMetrics.getJSONObject("audio").getJSONObject("capabilities").put("dolbyDigital", deviceCapabilities.supportsDolbyDigital());
      adMetrics.getJSONObject("audio").getJSONObject("capabilities").put("dolbyDigitalPlus", deviceCapabilities.supportsDolbyDigitalPlus());
      adMetrics.getJSONObject("audio").getJSONObject("capabilities").put("dolbyAtmos", deviceCapabilities.supportsDolbyAtmos());
      adMetrics.getJSONObject("audio").getJSONObject("capabilities").put("aac", deviceCapabilities.supportsAac());
      // The ec3 flag is true when either the DD+ or the Atmos capability is present.
      adMetrics.getJSONObject("audio").getJSONObject("capabilities").put("ec3", deviceCapabilities.supportsDolbyDigitalPlus() || deviceCapabilities.supportsDolbyAtmos());

      adMetrics.getJSONObject("audio").put("buffer", new JSONObject());
      adMetrics.getJSONObject("audio").getJSONObject("buffer").put("forward", playerInfo.getBufferSize());
      adMetrics.getJSONObject("audio").getJSONObject("buffer").put("backward", JSONObject.NULL);
      // Audio and video report the same forward buffer and the same configured maximum buffer.
      adMetrics.getJSONObject("audio").getJSONObject("buffer").put("total", config.getMaxBufferMs());
      adMetrics.getJSONObject("audio").put("restrictions", JSONObject.NULL);

      adMetrics.put("video", new JSONObject());

      Map<AviaFormat, TrackIndex> videoTracks = playerInfo.getVideoTracks();
      if (videoTracks != null) {
        adMetrics.getJSONObject("video").put("trackCount", videoTracks.size());
      } else {
        adMetrics.getJSONObject("video").put("trackCount", JSONObject.NULL);
      }

      adMetrics.getJSONObject("video").put("segmentDuration", JSONObject.NULL);
      adMetrics.getJSONObject("video").put("segmentUri", JSONObject.NULL);

      adMetrics.getJSONObject("video").put("currentTrack", new JSONObject());
      AviaFormat currentVideoTrack = playerInfo.getVideoFormat();

      if (currentVideoTrack != null) {
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("id", AviaUtil.getJsonNullIfNull(currentVideoTrack.getId()));
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("codec", AviaUtil.getJsonNullIfNull(currentVideoTrack.getCodec()));
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("mimeType", AviaUtil.getJsonNullIfNull(currentVideoTrack.getMimeType()));
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("role", AviaUtil.getTrackRoleNames(currentVideoTrack.getRoleFlags()));
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("bitrate", currentVideoTrack.getBitrate());
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("resolution", new JSONObject());

        if (playerInfo.getFrameSize() != null) {
          adMetrics.getJSONObject("video").getJSONObject("currentTrack").getJSONObject("resolution").put("width", playerInfo.getFrameSize().getWidth());
          adMetrics.getJSONObject("video").getJSONObject("currentTrack").getJSONObject("resolution").put("height", playerInfo.getFrameSize().getHeight());
        }
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("hdr", playerInfo.isHdr());
      } else {
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("id", JSONObject.NULL);
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("codec", JSONObject.NULL);
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("mimeType", JSONObject.NULL);
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("role", JSONObject.NULL);
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("bitrate", JSONObject.NULL);
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("resolution", JSONObject.NULL);
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("hdr", JSONObject.NULL);
      }

      if (resourceConfiguration.getDrmType() == DrmType.WIDEVINE || resourceConfiguration.getDrmType() == DrmType.PLAYREADY) {
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("drm", new JSONObject());
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").getJSONObject("drm").put("type", AviaUtil.getJsonNullIfNull(drmType));
        if (deviceCapabilities.supportsWidevine()) {
          adMetrics.getJSONObject("video").getJSONObject("currentTrack").getJSONObject("drm").put("level", AviaUtil.getJsonNullIfNull(deviceCapabilities.getWidevineSecurityLevel()));
        } else {
          adMetrics.getJSONObject("video").getJSONObject("currentTrack").getJSONObject("drm").put("level", JSONObject.NULL);
        }
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").getJSONObject("drm").put("licenseUri", AviaUtil.getJsonNullIfNull(resourceConfiguration.getDrmLicenseUri()));
      } else {
        adMetrics.getJSONObject("video").getJSONObject("currentTrack").put("drm", JSONObject.NULL);
      }

      adMetrics.getJSONObject("video").put("capabilities", new JSONObject());

      adMetrics.getJSONObject("video").getJSONObject("capabilities").put("hdr", deviceCapabilities.supportsHdr());
      adMetrics.getJSONObject("video").getJSONObject("capabilities").put("hdr10", deviceCapabilities.supportsHdr10());
      adMetrics.getJSONObject("video").getJSONObject("capabilities").put("hdr10Plus", deviceCapabilities.supportsHdr10Plus());
      adMetrics.getJSONObject("video").getJSONObject("capabilities").put("dolbyVision", deviceCapabilities.supportsDolbyVision());
      adMetrics.getJSONObject("video").getJSONObject("capabilities").put("uhd", deviceCapabilities.supportsUhd());
      adMetrics.getJSONObject("video").getJSONObject("capabilities").put("hevc", deviceCapabilities.supportsHevc());
      adMetrics.getJSONObject("video").getJSONObject("capabilities").put("avc", deviceCapabilities.supportsAvc());

      adMetrics.getJSONObject("video").put("frames", new JSONObject());

      adMetrics.getJSONObject("video").getJSONObject("frames").put("framesPerSecond", playerInfo.getFrameRate());
      adMetrics.getJSONObject("video").getJSONObject("frames").put("droppedFrames", playerInfo.getDroppedFrames());
      adMetrics.getJSONObject("video").getJSONObject("frames").put("totalFrames", JSONObject.NULL);

      adMetrics.getJSONObject("video").put("restrictions", new JSONObject());

      // -1 means no height cap. The SD flag takes precedence over maxVideoSize and reports the
      // height of VideoResolution.HD.
      long maxHeight = -1;

      if (getConfig().getMaxVideoSizeSd()) {
        maxHeight = VideoResolution.HD.getHeight();
      } else if (getConfig().getMaxVideoSize() > -1) {
        maxHeight = getConfig().getMaxVideoSize();
      }

      // The category is only "SD" or "UHD", taken from the SD flag alone.
      adMetrics.getJSONObject("video").getJSONObject("restrictions").put("maxCategory", getConfig().getMaxVideoSizeSd() ? "SD" : "UHD");
      if (getConfig().getMinBitrate() > -1) {
        adMetrics.getJSONObject("video").getJSONObject("restrictions").put("minBitrate", getConfig().getMinBitrate());
      } else {
        adMetrics.getJSONObject("video").getJSONObject("restrictions").put("minBitrate", JSONObject.NULL);
      }
      if (getConfig().getMaxBitrate() > -1) {
        adMetrics.getJSONObject("video").getJSONObject("restrictions").put("maxBitrate", getConfig().getMaxBitrate());
      } else {
        adMetrics.getJSONObject("video").getJSONObject("restrictions").put("maxBitrate", JSONObject.NULL);
      }
      if (maxHeight > -1) {
        adMetrics.getJSONObject("video").getJSONObject("restrictions").put("maxHeight", maxHeight);
      } else {
        adMetrics.getJSONObject("video").getJSONObject("restrictions").put("maxHeight", JSONObject.NULL);
      }

      adMetrics.getJSONObject("video").getJSONObject("restrictions").put("restrictToElementSize", JSONObject.NULL);

      adMetrics.getJSONObject("video").put("buffer", new JSONObject());
      adMetrics.getJSONObject("video").getJSONObject("buffer").put("forward", playerInfo.getBufferSize());
      adMetrics.getJSONObject("video").getJSONObject("buffer").put("backward", JSONObject.NULL);
      adMetrics.getJSONObject("video").getJSONObject("buffer").put("total", config.getMaxBufferMs());

      adMetrics.put("text", new JSONObject());

      Map<AviaFormat, TrackIndex> textTracks = playerInfo.getCaptionTracks();
      if (textTracks != null) {
        adMetrics.getJSONObject("text").put("trackCount", textTracks.size());
      } else {
        adMetrics.getJSONObject("text").put("trackCount", JSONObject.NULL);
      }

      adMetrics.getJSONObject("text").put("segmentDuration", JSONObject.NULL);
      adMetrics.getJSONObject("text").put("segmentUri", JSONObject.NULL);

      AviaFormat currentTextTrack = null;
      if (textTracks != null) {
        // The current caption track is the first format marked selected. Map order decides among
        // several, and none selected gives null.
        currentTextTrack = textTracks.keySet().stream().filter(AviaFormat::getSelected).findFirst().orElse(null);
      }

      // Sidecar captions exist when the configuration lists at least one caption URI.
      adMetrics.getJSONObject("text").put("sideLoaded", (resourceConfiguration.getCaptionUris() != null && (!resourceConfiguration.getCaptionUris().isEmpty())));
      adMetrics.getJSONObject("text").put("currentTrack", new JSONObject());

      if (currentTextTrack != null) {
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("id", AviaUtil.getJsonNullIfNull(currentTextTrack.getId()));
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("language", AviaUtil.getJsonNullIfNull(currentTextTrack.getLanguage()));
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("label", AviaUtil.getJsonNullIfNull(currentTextTrack.getLabel()));
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("role", AviaUtil.getTrackRoleNames(currentTextTrack.getRoleFlags()));
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("mimeType", AviaUtil.getJsonNullIfNull(currentTextTrack.getMimeType()));
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("forced", AviaUtil.getJsonNullIfNull(playerInfo.getForcedCaption()));

        String stype = null;
        // Classifies the selected caption as embedded, sidecar or segmented, checked in that
        // order. If none applies the value is null, which removes the "type" key.
        if (currentTextTrack.isEmbedded()) {
          stype = "embedded";
        } else if (resourceConfiguration.getCaptionUris() != null && (!resourceConfiguration.getCaptionUris().isEmpty())) {
          stype = "sidecar";
        } else if (playerInfo.getManifestType() == ContentAssetType.CONTENT_ASSET_TYPE_DASH || playerInfo.getManifestType() == ContentAssetType.CONTENT_ASSET_TYPE_HLS) {
          stype = "segmented";
        }
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("type", stype);
      } else {
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("id", JSONObject.NULL);
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("language", JSONObject.NULL);
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("label", JSONObject.NULL);
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("role", JSONObject.NULL);
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("mimeType", JSONObject.NULL);
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("forced", JSONObject.NULL);
        adMetrics.getJSONObject("text").getJSONObject("currentTrack").put("type", JSONObject.NULL);
      }

      adMetrics.put("trickPlay", new JSONObject());
      adMetrics.getJSONObject("trickPlay").put("memory", playerInfo.getThumbnailMemoryUsage());
      adMetrics.getJSONObject("trickPlay").put("file", playerInfo.getThumbnailFileUsage());
      // Thumbnails count as sideloaded whenever the configuration has a thumbnail URI.
      adMetrics.getJSONObject("trickPlay").put("sideLoaded", (resourceConfiguration.getThumbnailUri() != null));
      return adMetrics;
    } catch (Exception e) {
      AviaLog.e(e);
      return null;
    }
  }

  public static String getPlayerName() {
    return "Avia-Android";
  }

  public static String getMinSdkVersion() {
    return "23";
  }

  public static String getPlayerVersion() {
    return "6.22.0";
  }

  public static String getGoogleVersion() {
    return "3.40.0";
  }

  /**
   * Drops all cached thumbnails and asks the manifest parser to reload its list. Clearing
   * thumbnailsLoaded lets the next ProgressEvent hand the new list to the handler. Without a
   * handler nothing happens.
   */
  public void reloadThumbnails() {
    if (thumbnailHandler != null) {
      thumbnailHandler.cleanup();
      if (manifestParser != null) {
        manifestParser.getThumbnailList().clear();
        manifestParser.loadThumbnails();
      }
      playbackStates.thumbnailsLoaded = false;
    }
  }

  public void loadDeviceConfig(String deviceConfig) {
    deviceConfigHandler.load(this, deviceConfig);
  }

  /**
   * Encodes device capabilities as a bitmask and returns it through AviaUtil.longToBase64, or null
   * on any exception. Each supported feature sets two adjacent bits; HDCP sets two or three of
   * bits 0 to 2. Bits 17, 18, 25 and 26 are never set here. The capabilities come from
   * getInstance, not from the deviceCapabilities field, so a Config-supplied object has no effect
   * on the result.
   */
  public String getDeviceCapabilitiesBitmap() {
    try {
      AviaDeviceCapabilities capabilities = AviaDeviceCapabilities.getInstance(context);
      long mask = 0;

      String hdcpLevel = capabilities.getHdcpLevel();

      // A null level is treated as empty, so no HDCP bits are set.
      if (hdcpLevel == null) {
        hdcpLevel = "";
      }
      // Checked in the order 1.2, 1.4, 2.2, and the first substring match wins. For example, "2.2"
      // sets bits 0 to 2, giving 7, and with HEVC support added (bits 3 and 4) the mask becomes
      // 31.
      if (hdcpLevel.contains("1.2")) {
        mask |= (1L << 0) | (1L << 1);
      } else if (hdcpLevel.contains("1.4")) {
        mask |= (1L << 0) | (1L << 2);
      } else if (hdcpLevel.contains("2.2")) {
        mask |= (1L << 0) | (1L << 1) | (1L << 2);
      }
      if (capabilities.supportsHevc()) {
        mask |= (1L << 3) | (1L << 4);
      }
      if (capabilities.supportsHdr()) {
        mask |= (1L << 5) | (1L << 6);
      }
      if (capabilities.supportsHlg()) {
        mask |= (1L << 7) | (1L << 8);
      }
      if (capabilities.supportsHdr10()) {
        mask |= (1L << 9) | (1L << 10);
      }
      if (capabilities.supportsHdr10Plus()) {
        mask |= (1L << 11) | (1L << 12);
      }
      if (capabilities.supportsDolbyVision()) {
        mask |= (1L << 13) | (1L << 14);
      }
      if (capabilities.supportsUhd()) {
        mask |= (1L << 15) | (1L << 16);
      }
      if (capabilities.supportsDolbyDigital()) {
        mask |= (1L << 19) | (1L << 20);
      }
      if (capabilities.supportsDolbyDigitalPlus()) {
        mask |= (1L << 21) | (1L << 22);
      }
      if (capabilities.supportsDolbyAtmos()) {
        mask |= (1L << 23) | (1L << 24);
      }
      if (capabilities.supportsWidevine()) {
        mask |= (1L << 27) | (1L << 28);
      }
      if (capabilities.supportsPlayReady()) {
        mask |= (1L << 29) | (1L << 30);
      }
      // The second argument, 8, is passed to AviaUtil.longToBase64 together with the mask.
      return AviaUtil.longToBase64(mask, 8);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Only OM-capable providers receive the views; any other provider, or no provider, ignores the
   * call.
   */
  public void updateFriendlyViews(List<View> friendlyViews) {
    if (resourceProvider instanceof AviaOMUpdateResourceProvider) {
      ((AviaOMUpdateResourceProvider) resourceProvider).updateFriendlyViews(friendlyViews);
    }
  }

  /**
   * Replaces rather than merges the player-level props. getCustomProps merges them into every
   * later event, and null turns them off.
   */
  public void setCustomPropsForEvent(Map<String, Object> props) {
    customProps = props;
  }

  public void sendCustomEvent(Map<String, Object> customProps, Map<String, Object> playerInfoProps) {
    postCustomEvent(customProps, playerInfoProps);
  }

  /**
   * Switching with this overload always enables caption reselection for the tile.
   */
  public void setMultiViewTileIndex(String multiViewTileIndex) {
    setMultiViewTileIndex(multiViewTileIndex, true);
  }

  /**
   * Switches the audio, and optionally the caption, track to the tile and keeps the current video
   * selection. A single available track is chosen directly. Among several, the last track whose
   * label equals the tile index, compared without case, is chosen; for example, labels "1" and "2"
   * with index "2" select the "2" track. The method then applies the selections, records the tile
   * in player info and posts the change from the previous tile. Nothing happens while no resource
   * configuration exists.
   */
  public void setMultiViewTileIndex(String multiViewTileIndex, boolean captionsEnabled) {
    // Check that we have a valid manifest to set the tile index on
    if (getResourceConfiguration() == null) {
      return;
    }
    // Set the correct caption track (reselect caption track with matching tile id)
    AviaTrackSelection captionSelection = null;
    if (captionsEnabled) {
      Map<AviaFormat, TrackIndex> captionTrackMap = getTrackMap(TrackSelectionTypeEnum.CAPTION);
      // With one caption track, its mime type and language are used even if its label differs from
      // the tile index.
      if (captionTrackMap.size() == 1) {
        captionSelection = new AviaTrackSelection();
        captionSelection.setCaptionFormat(new AviaFormat(null, captionTrackMap.keySet().iterator().next().getMimeType(), captionTrackMap.keySet().iterator().next().getLanguage()));
      } else {
        // The loop does not stop at a match, so if several labels match, the last one in map order
        // wins.
        for (AviaFormat format : captionTrackMap.keySet()) {
          // Select caption with a matching label
          var label = format.getLabel();
          if (label != null && label.equalsIgnoreCase(multiViewTileIndex)) {
            captionSelection = new AviaTrackSelection();
            captionSelection.setCaptionFormat(
              new AviaFormat(
                null,
                format.getMimeType(),
                format.getLanguage(),
                format.getRoleFlags(),
                format.getLabel()
              )
            );
          }
        }
      }
    }
    // Set the correct audio track (reselect audio track with matching tile id)
    AviaTrackSelection audioSelection = null;
    // Audio is always reselected; with several tracks and no matching label, audioSelection stays
    // null.
    Map<AviaFormat, TrackIndex> audioTrackMap = getTrackMap(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO);
    if (audioTrackMap.size() == 1) {
      audioSelection = new AviaTrackSelection();
      audioSelection.setAudioFormat(new AviaFormat(null, audioTrackMap.keySet().iterator().next().getMimeType(), audioTrackMap.keySet().iterator().next().getLanguage()));
    } else {
      for (AviaFormat format : audioTrackMap.keySet()) {
        // Select audio with a matching label
        var label = format.getLabel();
        if (label != null && label.equalsIgnoreCase(multiViewTileIndex)) {
          audioSelection = new AviaTrackSelection();
          audioSelection.setAudioFormat(
            new AviaFormat(
              null,
              format.getMimeType(),
              format.getLanguage(),
              format.getRoleFlags(),
              format.getLabel()
            )
          );
        }
      }
    }
    // Update trackSelections
    Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelections = new HashMap<>();
    // Video keeps its current selection from trackSelectionMap, which may be null.
    trackSelections.put(TrackSelectionTypeEnum.VIDEO, trackSelectionMap.get(TrackSelectionTypeEnum.VIDEO));
    if (captionSelection != null) {
      trackSelections.put(TrackSelectionTypeEnum.CAPTION, captionSelection);
    }
    playbackStates.currentTileCaptionsEnabled = captionsEnabled;
    // The AUDIO entry is stored even when null; captions are omitted when disabled or unmatched.
    trackSelections.put(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, audioSelection);
    setTrackSelections(trackSelections);

    // Update PlayerInfo and notify the Listener
    getPlayerInfo().setMultiViewTileIndex(multiViewTileIndex);
    // The event carries the previous and new tile index; the previous index is null after a reset.
    postMultiviewTileChanged(new MultiviewTileChange(playbackStates.currentTileIndex, multiViewTileIndex));
    playbackStates.currentTileIndex = multiViewTileIndex;
  }

  public void _setContentType(ContentType contentType) {
    this.contentType = contentType;
  }

  /**
   * Posts null caption data once and then sets captionsCleared, so repeated calls do not clear
   * again. PlaybackStates.reset sets the flag to true, which also suppresses this call.
   */
  protected void clearCaptionCues() {
    if (!playbackStates.captionsCleared) {
      playbackStates.captionsCleared = true;
      postCaptionData(null);
    }
  }

  /**
   * Lets a custom resource provider report its lifecycle, which is checked against the expected
   * order. Out-of-order calls are reported through onError, almost always as critical, and then
   * return without posting. One session is expected to follow this order: resource provider start,
   * optional ad pods containing ads, content or clips, and resource provider end. The flags below
   * are local to this object and separate from the player's PlaybackStates.
   */
  public static class CustomResourceProviderActions {

    protected final AbstractAviaPlayer player;
    /**
     * True between onResourceProviderStart and onResourceProviderEnd; it gates duration and cue
     * point reporting.
     */
    protected boolean inResourceProvider;
    protected boolean inAdPod;
    protected boolean inContent;
    protected boolean inAd;
    protected boolean inClip;
    /**
     * Time of the last onAdLoad, or 0 when none happened since the previous ad ended; onAdStart
     * uses it to measure ad load time.
     */
    protected long adLoadTime;
    /**
     * Filled into any ad event whose ad has no pod, and cleared when the pod ends or content or a
     * clip starts.
     */
    protected AviaAdPod currentAdPod;
    protected boolean serverSideAds;
    /**
     * The thumbnail flags enforce the start, end, ready order: ready is accepted only after an end
     * and a recorded start time.
     */
    protected boolean thumbnailsProcessingStarted;
    protected long thumbnailsProcessingStartTime;

    public CustomResourceProviderActions(AbstractAviaPlayer player) {
      this.player = player;
    }

    /**
     * Server-side ads play in the content stream, so start and end of ads and content do not
     * toggle base player events when this flag is true.
     */
    public void setServerSideAds(boolean serverSideAds) {
      this.serverSideAds = serverSideAds;
    }

    /**
     * A second start without an end is a critical error. Otherwise init and resource provider
     * start are posted, and the ad, content and clip flags and the load time are cleared for the
     * new session.
     */
    public void onResourceProviderStart() {
      if (inResourceProvider) {
        onError(true, new EventError(("'onResourceProviderStart' already called"), null));
        return;
      }
      if (player.getResourceConfiguration() == null) {
        onError(true, new EventError(("'onResourceProviderStart' Resource Configuration is NULL"), null));
        return;
      }
      player.postInit(player.getResourceConfiguration());
      player.postResourceProviderStart();
      adLoadTime = 0;
      inAdPod = false;
      inAd = false;
      inContent = false;
      inClip = false;
      inResourceProvider = true;
    }

    /**
     * Posts resource provider end and then Done; postEvent acts on the Done only if the player was
     * already released.
     */
    public void onResourceProviderEnd() {
      if (!inResourceProvider) {
        onError(true, new EventError("Missing 'onResourceProviderStart' before 'onResourceProviderEnd'", null));
        return;
      }
      player.postResourceProviderEnd();
      inResourceProvider = false;
      player.postDone();
    }

    /**
     * Cue points may be reported only inside a resource provider session; pods are not required to
     * have started.
     */
    public void onAdPodCuePointsReady(List<AviaAdPod> adPodList) {
      if (!inResourceProvider) {
        onError(true, new EventError("Missing 'onResourceProviderStart' before 'onAdPodCuePointsReady'", null));
        return;
      }
      player.postAdPodCuePointsReady(adPodList);
    }

    /**
     * Pods cannot nest: a second start before the pod ends is a critical error.
     */
    public void onAdPodStart(AviaAdPod adPod) {
      if (inAdPod) {
        onError(true, new EventError("'onAdPodStart' without prior 'onAdPodEnd'", null));
        return;
      }
      player.postAdPodStart(adPod);
      currentAdPod = adPod;
      inAdPod = true;
    }

    /**
     * The pod is cleared before its end is posted, so any ad event arriving during posting will
     * not inherit it.
     */
    public void onAdPodEnd(AviaAdPod adPod) {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdPodEnd'", null));
        return;
      }
      currentAdPod = null;
      player.postAdPodEnd(adPod);
      inAdPod = false;
    }

    /**
     * Only records the load time; onAdStart posts the resulting load duration.
     */
    public void onAdLoad() {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdLoad'", null));
        return;
      }
      adLoadTime = AviaTime.now();
    }

    /**
     * Requires an active pod and no running ad. The ad gets the current pod when it has none. The
     * method posts the load duration and ad start and, for client-side ads, starts the base
     * player.
     */
    public void onAdStart(AviaAd ad) {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdStart'", null));
        return;
      }
      if (inAd) {
        onError(true, new EventError("Missing 'onAdEnd' before 'onAdStart'", null));
        return;
      }
      // A missing load only posts a non-critical error; the ad still starts, with a load duration
      // of UNKNOWN.
      if (adLoadTime == 0) {
        onError(false, new EventError("Missing 'onAdLoad' before 'onAdStart'", null));
      }
      // need to ensure adPod is always set
      if (ad.getAdPod() == null) {
        ad.setAdPod(currentAdPod);
      }
      // Load duration is measured from onAdLoad to now; for example, a load at 1000 and a start at
      // 1350 give 350.
      long duration = adLoadTime == 0 ? UNKNOWN : AviaTime.now() - adLoadTime;
      player.postAdLoad(duration);
      player.postAdStart(ad);
      inAd = true;
      if (!serverSideAds) {
        onBasePlayerStart();
      }
    }

    /**
     * Requires an active pod and a running ad. It ends the base player for client-side ads before
     * posting ad end and clears the load time for the next ad.
     */
    public void onAdEnd(AviaAd ad) {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdEnd'", null));
        return;
      }
      if (!inAd) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdEnd'", null));
        return;
      }
      // need to ensure adPod is always set
      if (ad.getAdPod() == null) {
        ad.setAdPod(currentAdPod);
      }
      if (!serverSideAds) {
        onBasePlayerEnd();
      }
      adLoadTime = 0L;
      player.postAdEnd(ad);
      inAd = false;
    }

    /**
     * Only FIRST, SECOND and THIRD post an event; any other quartile value returns without
     * posting.
     */
    public void onAdQuartile(AviaAd ad, AdQuartile quartile) {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdQuartile'", null));
        return;
      }
      if (!inAd) {
        onError(true, new EventError("Missing 'onAdStart' before 'onAdQuartile'", null));
        return;
      }
      // need to ensure adPod is always set
      if (ad.getAdPod() == null) {
        ad.setAdPod(currentAdPod);
      }
      switch (quartile) {
        case FIRST:
          player.postAdQuartileFirst(ad);
          return;
        case SECOND:
          player.postAdQuartileSecond(ad);
          return;
        case THIRD:
          player.postAdQuartileThird(ad);
          return;
      }
    }

    /**
     * Requires an active pod and running ad and fills a missing pod. The posted event itself
     * carries no ad argument.
     */
    public void onAdSkippableStateChange(AviaAd ad) {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdSkippableStateChange'", null));
        return;
      }
      if (!inAd) {
        onError(true, new EventError("Missing 'onAdStart' before 'onAdSkippableStateChange'", null));
        return;
      }
      // need to ensure adPod is always set
      if (ad.getAdPod() == null) {
        ad.setAdPod(currentAdPod);
      }
      player.postAdSkippableStateChange();
    }

    /**
     * Requires an active pod and running ad, and fills a missing pod before posting the skip.
     */
    public void onAdSkip(AviaAd ad) {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdSkip'", null));
        return;
      }
      if (!inAd) {
        onError(true, new EventError("Missing 'onAdStart' before 'onAdSkip'", null));
        return;
      }
      // need to ensure adPod is always set
      if (ad.getAdPod() == null) {
        ad.setAdPod(currentAdPod);
      }
      player.postAdSkip(ad);
    }

    /**
     * Same order checks and pod fill as onAdSkip, then posts the click.
     */
    public void onAdClick(AviaAd ad) {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdClick'", null));
        return;
      }
      if (!inAd) {
        onError(true, new EventError("Missing 'onAdStart' before 'onAdClick'", null));
        return;
      }
      // need to ensure adPod is always set
      if (ad.getAdPod() == null) {
        ad.setAdPod(currentAdPod);
      }
      player.postAdClick(ad);
    }

    /**
     * Same order checks and pod fill as onAdClick, then posts the tap.
     */
    public void onAdTap(AviaAd ad) {
      if (!inAdPod) {
        onError(true, new EventError("Missing 'onAdPodStart' before 'onAdTap'", null));
        return;
      }
      if (!inAd) {
        onError(true, new EventError("Missing 'onAdStart' before 'onAdTap'", null));
        return;
      }
      // need to ensure adPod is always set
      if (ad.getAdPod() == null) {
        ad.setAdPod(currentAdPod);
      }
      player.postAdTap(ad);
    }

    /**
     * Delegates to the player's edge-triggered start, so repeated calls post once until an end.
     */
    protected void onBasePlayerStart() {
      player._sendBasePlayerStartEvent();
    }

    protected void onBasePlayerEnd() {
      player._sendBasePlayerEndEvent();
    }

    /**
     * Content cannot start inside an ad pod or while content already runs. Starting clears the
     * inherited pod and, for client-side ads, starts the base player.
     */
    public void onContentStart(Map<String, Object> customProps) {
      if (inAdPod) {
        onError(true, new EventError("Missing 'onAdPodEnd' before 'onContentStart'", null));
        return;
      }
      if (inContent) {
        onError(true, new EventError("Missing 'onContentEnd' before 'onContentStart'", null));
        return;
      }
      currentAdPod = null;
      player.postContentStart(customProps);
      inContent = true;
      if (!serverSideAds) {
        onBasePlayerStart();
      }
    }

    public void onContentStart() {
      onContentStart(null);
    }

    /**
     * For client-side ads, the base player end is posted before content end.
     */
    public void onContentEnd() {
      if (!inContent) {
        onError(true, new EventError("Missing 'onContentEnd' before 'onContentStart'", null));
        return;
      }
      if (!serverSideAds) {
        onBasePlayerEnd();
      }
      player.postContentEnd();
      inContent = false;
    }

    public void onClipStart() {
      onClipStart(null);
    }

    /**
     * A clip cannot start while content or another clip runs; the custom props travel with the
     * clip start event.
     */
    public void onClipStart(Map<String, Object> customProps) {
      if (inContent) {
        onError(true, new EventError("Missing 'onContentStart' before 'onClipStart'", null));
        return;
      }
      if (inClip) {
        onError(true, new EventError("Missing 'onContentEnd' before 'onContentStart'", null));
        return;
      }
      currentAdPod = null;
      player.postClipStart(customProps);
      inClip = true;
    }

    public void onClipEnd() {
      if (!inClip) {
        onError(true, new EventError("Missing 'onClipStart' before 'onClipEnd'", null));
        return;
      }
      player.postClipEnd();
      inClip = false;
    }

    /**
     * Passed straight to the player without any order check.
     */
    public void onCustomEvent(Map<String, Object> customProps, Map<String, Object> playerInfo) {
      player.postCustomEvent(customProps, playerInfo);
    }

    /**
     * Every order violation goes through here, so the criticality set by the caller decides the
     * event type.
     */
    public void onError(boolean critical, AviaError error) {
      player._sendException(critical, error);
    }

    /**
     * Requires an active resource provider session. When a manifest parser exists, the duration
     * becomes -1 for live manifests or negative input before posting.
     */
    public void onContentDurationReady(long duration) {
      if (!inResourceProvider) {
        onError(true, new EventError("Missing 'onResourceProviderStart' before 'onContentDurationReady'", null));
        return;
      }
      if (player.getManifestParser() != null) {
        duration = player.getDurationForDurationReadyEvent(duration, player.getManifestParser());
      }
      player.postDurationReady(duration);
    }

    /**
     * Progress is valid only during content or an ad; otherwise a critical error is posted
     * instead.
     */
    public void onProgress() {
      if (!inContent && !inAd) {
        onError(true, new EventError("Dangling 'onProgress'", null));
        return;
      } else {
        player.postProgress();
      }
    }

    /**
     * Seek, pause and play are accepted inside a provider session, an ad or content; only a call
     * outside all three is an error.
     */
    public void onSeek(long position) {
      if (!inResourceProvider && !inAd && !inContent) {
        onError(true, new EventError("Dangling 'onSeek'", null));
      } else {
        player.postSeekStart(position);
      }
    }

    public void onPause() {
      if (!inResourceProvider && !inAd && !inContent) {
        onError(true, new EventError("Dangling 'onPause'", null));
      } else {
        player.postPause();
      }
    }

    public void onPlay() {
      if (!inResourceProvider && !inAd && !inContent) {
        onError(true, new EventError("Dangling 'onPlay'", null));
      } else {
        player.postPlay();
      }
    }

    /**
     * Rejected while processing is still running, or when no start time was ever recorded.
     */
    public void onThumbnailsReady() {
      if (thumbnailsProcessingStarted || thumbnailsProcessingStartTime == 0) {
        onError(true, new EventError("Missing 'onThumbnailsStart'/'onThumbnailsEnd'", null));
        return;
      }
      // Duration is measured from the last onThumbnailsStart; for example, a start at 5000 and
      // ready at 5600 give 600.
      long duration = AviaTime.now() - thumbnailsProcessingStartTime;
      player.postThumbnailReady(duration);
    }

    /**
     * A second start before an end is rejected. The start time is recorded for onThumbnailsReady.
     */
    public void onThumbnailsStart(String uri) {
      if (thumbnailsProcessingStarted) {
        onError(true, new EventError("Dangling 'onThumbnailsStart'", null));
        return;
      }
      thumbnailsProcessingStarted = true;
      thumbnailsProcessingStartTime = AviaTime.now();
      player.postThumbnailStart(uri);
    }

    public void onThumbnailsEnd() {
      if (!thumbnailsProcessingStarted) {
        onError(true, new EventError("Dangling 'onThumbnailsEnd'", null));
        return;
      }
      thumbnailsProcessingStarted = false;
      player.postThumbnailEnd();
    }

    /**
     * Thumbnail errors and data are posted without order checks.
     */
    public void onThumbnailError() {
      player.postThumbnailError();
    }

    public void onThumbnailData(AviaThumbnail thumbnail) {
      player.postThumbnailData(thumbnail);
    }
  }

  /**
   * Mutable settings read by the player at construction and during playback. Many numeric fields
   * use UNKNOWN (-1) to mean "no limit" or "not set". Fields without an initializer, such as
   * liveOffset, dvrOffset, httpTimeout and defaultBitrate, start at 0.
   */
  public static class Config {

    public static final List<String> DEFAULT_DAI_PRE_DOMAINS = List.of("pubads.g.doubleclick.net", "dai.google.com");

    /**
     * The default preference order puts Dolby Vision before HEVC; setPreferredVideoMimeTypes
     * replaces the whole array.
     */
    protected String[] preferredVideoMimeTypes = new String[] { "video/dolby-vision", "video/hevc" };
    protected boolean disableHEVC = false;
    /**
     * -1 means no bitrate floor or cap; getMetrics reports each as JSON null in that case.
     */
    protected long minBitrate = UNKNOWN;
    protected long maxBitrate = UNKNOWN;
    protected int maxFrameRate = UNKNOWN;
    /**
     * Buffer sizes are in milliseconds; getMetrics reports maxBufferMs as the total buffer for
     * audio and video.
     */
    protected int minBufferMs = 50000;
    protected int maxBufferMs = 50000;
    protected int bufferForPlaybackMs = 1000;
    protected int bufferForPlaybackAfterRebufferMs = 5000;
    protected int backBufferDurationMs = 0;
    protected boolean retainBackBufferFromKeyframe = false;
    /**
     * -1 means no height cap; getMaxVideoSizeSd takes precedence over this value in getMetrics.
     */
    protected int maxVideoSize = UNKNOWN;
    protected boolean maxVideoSizeSd = false;
    protected boolean selectLargeThumbnail;
    protected boolean enableThumbnails;
    protected boolean disablePremiumAudio;
    protected boolean disablePremiumAudioForAds;
    protected long fetchAdDelay = 0;
    protected String fetchAdUri = null;
    protected List<String> daiPreCheckDomains = Collections.emptyList();
    protected long daiPreCheckTimeout = HTTP_TIMEOUT;
    protected boolean showThumbnailTime = false;
    /**
     * liveOffset is added to dvrOffset in updateLiveEdgeInfo only when it is 0 or more, so -1
     * excludes it.
     */
    protected long liveOffset;
    protected long dvrOffset;
    protected long defaultBitrate;
    protected long httpTimeout;
    protected boolean inMemoryThumbnailCache;
    protected boolean enableAutoPremiumAudioSwitch;
    protected boolean switchContentTypeWithoutErrorBasedOnManifest;
    protected long bufferingTimeout = 15000L;
    protected BitrateSwitchingStrategy bitrateSwitchingStrategy = BitrateSwitchingStrategy.DEFAULT;
    protected VideoScalingMode scalingMode = VideoScalingMode.DEFAULT;
    protected AviaDeviceCapabilities deviceCapabilities;
    protected boolean handleAudioFocus = true;
    /**
     * -1 means no release timeout is configured.
     */
    protected long releaseTimeoutMs = -1;
    protected boolean enableAutoDecoderAdjustments = true;
    protected boolean enableCMCD = true;
    protected boolean enableTunnelMode = false;
    /**
     * -1 posts thumbnails at once in loadThumbnails; 0 or more delays them by that many
     * milliseconds.
     */
    protected long thumbnailPreloadDelay = -1;
    protected boolean enablePlayerLayoutManager = false;
    protected AbrType abrType = AbrType.DEFAULT;
    protected boolean forceDrmSessionForAudioVideo = true;
    /**
     * Stays empty unless setPremiumAudioTypes accepts a type; while empty, getPremiumAudioTypes
     * returns the defaults.
     */
    private final List<String> premiumAudioTypes = new ArrayList<>();
    protected long overlayAdDelay = -1;

    public long getOverlayAdDelay() {
      return overlayAdDelay;
    }

    public void setOverlayAdDelay(long overlayAdDelay) {
      this.overlayAdDelay = overlayAdDelay;
    }

    public void setPreferredVideoMimeTypes(String... preferredVideoMimeTypes) {
      this.preferredVideoMimeTypes = preferredVideoMimeTypes;
    }

    public String[] getPreferredVideoMimeTypes() {
      return preferredVideoMimeTypes;
    }

    public AbrType getAbrType() {
      return abrType;
    }

    public void setAbrType(AbrType abrType) {
      this.abrType = abrType;
    }

    public boolean isEnableTunnelMode() {
      return enableTunnelMode;
    }

    /**
     * Enabling or disabling tunnel mode also resets thumbnailPreloadDelay to -1. A delay set
     * before this call is lost, and one set after it still applies.
     */
    public void setEnableTunnelMode(boolean enableTunnelMode) {
      this.enableTunnelMode = enableTunnelMode;
      this.thumbnailPreloadDelay = -1;
    }

    public long getThumbnailPreloadDelay() {
      return thumbnailPreloadDelay;
    }

    public void setThumbnailPreloadDelay(long thumbnailPreloadDelay) {
      this.thumbnailPreloadDelay = thumbnailPreloadDelay;
    }

    public boolean isEnableCMCD() {
      return enableCMCD;
    }

    public void setEnableCMCD(boolean enableCMCD) {
      this.enableCMCD = enableCMCD;
    }

    public boolean isEnableAutoDecoderAdjustments() {
      return enableAutoDecoderAdjustments;
    }

    public void setEnableAutoDecoderAdjustments(boolean enableAutoDecoderAdjustments) {
      this.enableAutoDecoderAdjustments = enableAutoDecoderAdjustments;
    }

    public boolean isDisableHEVC() {
      return disableHEVC;
    }

    public void setDisableHEVC(boolean disableHEVC) {
      this.disableHEVC = disableHEVC;
    }

    public int getMaxFrameRate() {
      return maxFrameRate;
    }

    public void setMaxFrameRate(int maxFrameRate) {
      this.maxFrameRate = maxFrameRate;
    }

    public boolean isSwitchContentTypeWithoutErrorBasedOnManifest() {
      return switchContentTypeWithoutErrorBasedOnManifest;
    }

    public void setSwitchContentTypeWithoutErrorBasedOnManifest(boolean switchContentTypeWithoutErrorBasedOnManifest) {
      this.switchContentTypeWithoutErrorBasedOnManifest = switchContentTypeWithoutErrorBasedOnManifest;
    }

    public boolean isEnableAutoPremiumAudioSwitch() {
      return enableAutoPremiumAudioSwitch;
    }

    public void setEnableAutoPremiumAudioSwitch(boolean enableAutoPremiumAudioSwitch) {
      this.enableAutoPremiumAudioSwitch = enableAutoPremiumAudioSwitch;
    }

    public BitrateSwitchingStrategy getBitrateSwitchingStrategy() {
      return bitrateSwitchingStrategy;
    }

    public void setBitrateSwitchingStrategy(BitrateSwitchingStrategy bitrateSwitchingStrategy) {
      this.bitrateSwitchingStrategy = bitrateSwitchingStrategy;
    }

    public AviaDeviceCapabilities getDeviceCapabilities() {
      return deviceCapabilities;
    }

    public void setDeviceCapabilities(AviaDeviceCapabilities deviceCapabilities) {
      this.deviceCapabilities = deviceCapabilities;
    }

    public boolean isShowThumbnailTime() {
      return showThumbnailTime;
    }

    public void setShowThumbnailTime(boolean b) {
      this.showThumbnailTime = b;
    }

    /**
     * Gets the bitrate value configured to {@link Config#minBitrate}
     *
     * @return the minimum bitrate value
     */
    public long getMinBitrate() {
      return minBitrate;
    }

    /**
     * Sets the minimum allowed bitrate value on the player
     */
    public void setMinBitrate(long minBitrate) {
      this.minBitrate = minBitrate;
    }

    /**
     * Gets the bitrate value configured to {@link Config#maxBitrate}
     *
     * @return the max bitrate value
     */
    public long getMaxBitrate() {
      return this.maxBitrate;
    }

    /**
     * Sets the maximum allowed bitrate value on the player
     */
    public void setMaxBitrate(long maxBitrate) {
      this.maxBitrate = maxBitrate;
    }

    public void setMinBufferMs(int minBufferMs) {
      this.minBufferMs = minBufferMs;
    }

    public int getMinBufferMs() {
      return minBufferMs;
    }

    public void setMaxBufferMs(int maxBufferMs) {
      this.maxBufferMs = maxBufferMs;
    }

    public int getMaxBufferMs() {
      return maxBufferMs;
    }

    public void setBufferForPlaybackMs(int bufferForPlaybackMs) {
      this.bufferForPlaybackMs = bufferForPlaybackMs;
    }

    public int getBufferForPlaybackMs() {
      return bufferForPlaybackMs;
    }

    public void setBufferForPlaybackAfterRebufferMs(int bufferForPlaybackAfterRebufferMs) {
      this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    }

    public int getBufferForPlaybackAfterRebufferMs() {
      return bufferForPlaybackAfterRebufferMs;
    }

    public void setBackBufferDurationMs(int backBufferDurationMs) {
      this.backBufferDurationMs = backBufferDurationMs;
    }

    public int getBackBufferDurationMs() {
      return backBufferDurationMs;
    }

    public void setRetainBackBufferFromKeyframe(boolean retainBackBufferFromKeyframe) {
      this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe;
    }

    public boolean getRetainBackBufferFromKeyframe() {
      return retainBackBufferFromKeyframe;
    }

    /**
     * Select large thumbnails
     *
     * @return true will cause large thumbnails to be selected
     */
    public boolean isSelectLargeThumbnail() {
      return selectLargeThumbnail;
    }

    public void setSelectLargeThumbnail(boolean bool) {
      selectLargeThumbnail = bool;
    }

    public boolean isEnableThumbnails() {
      return enableThumbnails;
    }

    /**
     * Enables thumbnails loading when performing a seek
     *
     * @param enableThumbnails enable thumbnails
     */
    public void setEnableThumbnails(boolean enableThumbnails) {
      this.enableThumbnails = enableThumbnails;
    }

    /**
     * Disables premium audio selection
     *
     * @return true disables premium audio
     */
    public boolean isDisablePremiumAudio() {
      return disablePremiumAudio;
    }

    /**
     * Disables premium audio selection
     *
     * @param disablePremiumAudio pass true to disable premium audio tracks
     */
    public void setDisablePremiumAudio(boolean disablePremiumAudio) {
      this.disablePremiumAudio = disablePremiumAudio;
    }


    /**
     * Disables premium audio selection when playback of ads occur
     *
     * @return true disables premium audio for ads
     */
    public boolean isDisablePremiumAudioForAds() {
      return disablePremiumAudioForAds;
    }

    /**
     * Disables premium audio selection when playback of ads occur
     *
     * @param disablePremiumAudioForAds pass true to disable premium audio tracks for any ads
     */
    public void setDisablePremiumAudioForAds(boolean disablePremiumAudioForAds) {
      this.disablePremiumAudioForAds = disablePremiumAudioForAds;
    }

    public long getFetchAdDelay() {
      return fetchAdDelay;
    }

    public void setFetchAdDelay(long fetchAdDelay) {
      this.fetchAdDelay = fetchAdDelay;
    }

    public String getFetchAdUri() {
      return fetchAdUri;
    }

    public void setFetchAdUri(String fetchAdUri) {
      this.fetchAdUri = fetchAdUri;
    }

    /**
     * Never null, because setDaiPreCheckDomains swaps null for an empty list and the field starts
     * as one.
     */
    public List<String> getDaiPreCheckDomains() {
      return daiPreCheckDomains;
    }

    /**
     * Sets the domains to be used when preparing the IMA SDK. Null is stored as an empty list.
     *
     * @param domains
     */
    public void setDaiPreCheckDomains(List<String> domains) {
      this.daiPreCheckDomains = Objects.requireNonNullElse(domains, Collections.emptyList());
    }

    public long getDaiPreCheckTimeout() {
      return daiPreCheckTimeout;
    }

    public void setDaiPreCheckTimeout(long daiPreCheckTimeout) {
      this.daiPreCheckTimeout = daiPreCheckTimeout;
    }

    public long getDvrOffset() {
      return dvrOffset;
    }

    public void setDvrOffset(long dvrOffset) {
      this.dvrOffset = dvrOffset;
    }

    /**
     * The default of 0 is counted in the live edge threshold; set -1 to leave it out.
     */
    public long getLiveOffset() {
      return liveOffset;
    }

    public void setLiveOffset(long liveOffset) {
      this.liveOffset = liveOffset;
    }

    public long getDefaultBitrate() {
      return defaultBitrate;
    }

    public void setDefaultBitrate(long defaultBitrate) {
      this.defaultBitrate = defaultBitrate;
    }

    public long getBufferingTimeout() {
      return this.bufferingTimeout;
    }

    public void setBufferingTimeout(long bufferingTimeout) {
      this.bufferingTimeout = bufferingTimeout;
    }

    public long getHttpTimeout() {
      return httpTimeout;
    }

    public void setHttpTimeout(long httpTimeout) {
      this.httpTimeout = httpTimeout;
    }

    public boolean isInMemoryThumbnailCache() {
      return inMemoryThumbnailCache;
    }

    public void setInMemoryThumbnailCache(boolean enableInMemoryThumbnailCache) {
      this.inMemoryThumbnailCache = enableInMemoryThumbnailCache;
    }

    /**
     * Gets the value configured to {@link Config#maxVideoSize}
     *
     * @return the max video size
     */
    public int getMaxVideoSize() {
      return this.maxVideoSize;
    }

    /**
     * Sets the max video size
     *
     * @param videoSize
     */
    public void setMaxVideoSize(int videoSize) {
      this.maxVideoSize = videoSize;
    }

    /**
     * Gets the playback mode configured to {@link Config#maxVideoSizeSd}
     *
     * @return true if sd playback is set for all
     */
    public boolean getMaxVideoSizeSd() {
      return maxVideoSizeSd;
    }

    /**
     * Limits the video to only SD playback
     *
     * @param maxVideoSizeSd pass true to only play SD size renditions
     */
    public void setMaxVideoSizeSd(boolean maxVideoSizeSd) {
      this.maxVideoSizeSd = maxVideoSizeSd;
    }

    public VideoScalingMode getScalingMode() {
      return scalingMode;
    }

    public void setScalingMode(VideoScalingMode scalingMode) {
      this.scalingMode = scalingMode;
    }

    public boolean getHandleAudioFocus() {
      return handleAudioFocus;
    }

    public void setHandleAudioFocus(boolean handleAudioFocus) {
      this.handleAudioFocus = handleAudioFocus;
    }


    /**
     * Timeout for how long release may take.
     */
    public void setReleaseTimeoutMs(long releaseTimeoutMs) {
      this.releaseTimeoutMs = releaseTimeoutMs;
    }

    public long getReleaseTimeoutMs() {
      return releaseTimeoutMs;
    }

    /**
     * Creates a PlayerLayoutManager when an overlay ad is initialized.
     */
    public void setEnablePlayerLayoutManager(boolean enablePlayerLayoutManager) {
      this.enablePlayerLayoutManager = enablePlayerLayoutManager;
    }

    public boolean getEnablePlayerLayoutManager() {
      return enablePlayerLayoutManager;
    }

    public boolean getForceDrmSessionForAudioVideo() {
      return forceDrmSessionForAudioVideo;
    }

    public void setForceDrmSessionForAudioVideo(boolean forceDrmSessionForAudioVideo) {
      this.forceDrmSessionForAudioVideo = forceDrmSessionForAudioVideo;
    }

    /**
     * Returns the class-wide default list while no custom types were accepted; the list returned
     * by this branch is immutable.
     */
    public List<String> getPremiumAudioTypes() {
      if (premiumAudioTypes.isEmpty()) {
        return PREMIUM_AUDIO_MIMETYPES;
      } else {
        return this.premiumAudioTypes;
      }
    }

    /**
     * Accepts only types already in PREMIUM_AUDIO_MIMETYPES and appends them, so unknown types are
     * ignored and repeated calls can add duplicates.
     */
    public void setPremiumAudioTypes(String... types) {
      for (String type : types) {
        if (PREMIUM_AUDIO_MIMETYPES.contains(type)) {
          premiumAudioTypes.add(type);
        }
      }
    }

    public enum BitrateSwitchingStrategy {
      DEFAULT,
      NETWORK
    }

    public enum VideoScalingMode {
      DEFAULT, // default scaling mode
      FIT,     // scale the video to fit the parent layout
      CROP     // crop the video to fill the width or height of the parent layout
    }

    /**
     * Lists most settings for the log line written by the player constructor. Some fields, such as
     * preferredVideoMimeTypes, abrType and releaseTimeoutMs, are not included.
     */
    @Override
    public String toString() {
      return "Config{" +
          "minBitrate=" + minBitrate +
          ", maxBitrate=" + maxBitrate +
          ", minBufferMs=" + minBufferMs +
          ", maxBufferMs=" + maxBufferMs +
          ", bufferForPlaybackMs=" + bufferForPlaybackMs +
          ", bufferForPlaybackAfterRebufferMs=" + bufferForPlaybackAfterRebufferMs +
          ", backBufferDurationMs=" + backBufferDurationMs +
          ", retainBackBufferFromKeyframe=" + retainBackBufferFromKeyframe +
          ", maxVideoSize=" + maxVideoSize +
          ", maxVideoSizeSd=" + maxVideoSizeSd +
          ", maxFrameRate=" + maxFrameRate +
          ", selectLargeThumbnail=" + selectLargeThumbnail +
          ", enableThumbnails=" + enableThumbnails +
          ", disablePremiumAudio=" + disablePremiumAudio +
          ", disablePremiumAudioForAds=" + disablePremiumAudioForAds +
          ", fetchAdDelay=" + fetchAdDelay +
          ", fetchAdUri='" + fetchAdUri + '\'' +
          ", daiPreCheckDomains=" + daiPreCheckDomains +
          ", daiPreCheckTimeout=" + daiPreCheckTimeout +
          ", showThumbnailTime=" + showThumbnailTime +
          ", liveOffset=" + liveOffset +
          ", dvrOffset=" + dvrOffset +
          ", defaultBitrate=" + defaultBitrate +
          ", bufferingTimeout=" + bufferingTimeout +
          ", httpTimeout=" + httpTimeout +
          ", inMemoryThumbnailCache=" + inMemoryThumbnailCache +
          ", enableAutoPremiumAudioSwitch=" + enableAutoPremiumAudioSwitch +
          ", enableAutoDecoderAdjustments" + enableAutoDecoderAdjustments +
          ", switchContentTypeWithoutErrorBasedOnManifest=" + switchContentTypeWithoutErrorBasedOnManifest +
          ", bitrateSwitchingStrategy=" + bitrateSwitchingStrategy +
          ", scalingMode=" + scalingMode +
          ", deviceCapabilities=" + deviceCapabilities +
          ", enableTunnelMode=" + enableTunnelMode +
          ", thumbnailPreloadDelay=" + thumbnailPreloadDelay +
          '}';
    }
  }

  /**
   * Mutable session flags shared by the player and its subclasses without locking. Except for
   * trackChanges, which callers synchronize on, all fields are public and plain. reset runs on
   * each start and each URI or DRM update.
   */
  public static class PlaybackStates {
    public boolean released;
    public boolean doneReceived;
    public boolean stopping;
    public boolean captionsCleared;
    public boolean buffering;
    public boolean inAdPod;
    public boolean inAd;
    public boolean seekStarted;
    public boolean paused;
    public boolean durationReady;
    public boolean postDuration;
    public boolean sendThumbnailEvent;
    public boolean thumbnailsLoaded;
    public boolean thumbnailsReady;
    public boolean backgrounded;
    public boolean forcedCaptions;
    public boolean basePlayerStarted;
    public long previousAudioBitrate;
    public long previousVideoBitrate;
    public long previousCombinedBitrate;
    public boolean firstFrameRendered;
    public boolean firstProgressEvent;
    public double playbackSpeed;
    /**
     * A 0 to 1 level; start turns it into a percentage for player info, and reset leaves it
     * unchanged.
     */
    public float volumeLevel = 1f;
    public boolean muted;
    public boolean debug;
    public int playbackState;
    public boolean processTrackChange;
    public boolean hasAdSupport;
    public String manifestError;
    /**
     * Holds at most one pending track change, because postTracksChangedDelayed clears it before
     * every put.
     */
    public final Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaFormat> trackChanges = new HashMap<>();
    public boolean liveEdge;
    public long peakBitrateEstimate;
    public double averageBitrateEstimate;
    public String currentTileIndex;
    public boolean currentTileCaptionsEnabled;

    /**
     * Resets every field except released, firstFrameRendered, volumeLevel, muted and debug, so
     * volume and mute survive updates. Bitrate estimates become -1, meaning unknown, and the
     * playback speed returns to 1.
     */
    public void reset() {
      buffering = false;
      stopping = false;
      paused = false;
      seekStarted = false;
      basePlayerStarted = false;
      firstProgressEvent = false;
      previousAudioBitrate = -1;
      previousVideoBitrate = -1;
      previousCombinedBitrate = -1;
      playbackSpeed = 1;
      playbackState = 0;
      processTrackChange = false;
      hasAdSupport = false;
      thumbnailsReady = false;
      sendThumbnailEvent = false;
      doneReceived = false;
      // Set to true, not false, so clearCaptionCues right after a reset posts nothing.
      captionsCleared = true;
      durationReady = false;
      liveEdge = false;
      inAdPod = false;
      inAd = false;
      thumbnailsLoaded = false;
      forcedCaptions = false;
      backgrounded = false;
      manifestError = null;
      trackChanges.clear();
      postDuration = false;
      peakBitrateEstimate = -1;
      averageBitrateEstimate = -1;
      currentTileIndex = null;
      currentTileCaptionsEnabled = false;
    }
  }

  /**
   * Counters for one session. handlerCount is not reset, because handlers outlive a reset.
   */
  protected static class PlaybackCounts {
    public long contentCount;
    public long cachedRequestCount;
    public long networkRequestCount;
    public long autoReloadCount;
    public long handlerCount;
    public long threadCount;
    /**
     * Restored to MAX_RETRY_COUNT by reset.
     */
    public int retriesRemaining;

    /**
     * threadCount is zeroed even while runnables may still be running; their later decrements stop
     * at zero.
     */
    public void reset() {
      contentCount = 0;
      threadCount = 0;
      autoReloadCount = 0;
      networkRequestCount = 0;
      cachedRequestCount = 0;
      retriesRemaining = AbstractAviaPlayer.MAX_RETRY_COUNT;
    }
  }

  /**
   * Session timestamps; -1 or null marks a value not yet known. lastPlayerLogTime is not reset.
   */
  protected static class PlaybackTimes {
    public long bufferingStartTime;
    public long lastTickerTime;
    public long manifestLoadTime;
    public AviaManifestTime manifestStartTime;
    public long blacklistDuration;
    public long lastPlayerLogTime;

    /**
     * manifestLoadTime becomes -1. Until it is set again, the DVR slip in
     * populatePlayerInfoFromResourceProvider comes out larger than any position, so no adjustment
     * is made.
     */
    public void reset() {
      bufferingStartTime = -1;
      lastTickerTime = AbstractAviaPlayer.UNKNOWN;
      manifestStartTime = null;
      manifestLoadTime = AbstractAviaPlayer.UNKNOWN;
      blacklistDuration = AbstractAviaPlayer.UNKNOWN;
    }
  }

  /**
   * An inner class so that create and destroy can update the outer player's handler count. Each
   * create adds three handlers, and each destroy removes those that exist.
   */
  protected class PlaybackHandlers {
    public Handler eventHandler;
    public Handler eventLoopHandler;
    public Handler subHandler;

    /**
     * Creates a main-looper handler for events, a background handler on its own thread for work
     * such as parsing and broadcasts, and a second background thread for delayed loops. Each call
     * starts two new threads and counts three handlers.
     */
    public void create() {
      // Setup mainLooper handler to post events to
      eventHandler = new Handler(Looper.getMainLooper());
      _incrementHandlerCount();
      // Setup helper custom handler to post messages to and control stopping this thread
      HandlerThread handlerThread = new HandlerThread(USER_AGENT_PLAYER, HANDLER_THREAD_PRIORITY);
      // The Java priority is raised on top of the priority passed to the HandlerThread
      // constructor; the loop thread below does not get this raise.
      handlerThread.setPriority(Thread.MAX_PRIORITY);
      handlerThread.start();
      subHandler = new Handler(handlerThread.getLooper());
      _incrementHandlerCount();
      // Setup helper custom handler to post delay looping messages
      HandlerThread loopThread = new HandlerThread(USER_AGENT_PLAYER, HANDLER_THREAD_PRIORITY);
      loopThread.start();
      eventLoopHandler = new Handler(loopThread.getLooper());
      _incrementHandlerCount();
    }

    /**
     * Null-safe and idempotent: each handler has its queue cleared and is counted down only once.
     * The two background loopers are quit, while the main looper is only cleared.
     */
    public void destroy() {
      if (eventHandler != null) {
        eventHandler.removeCallbacksAndMessages(null);
        eventHandler = null;
        _decrementHandlerCount();
      }
      if (subHandler != null) {
        subHandler.removeCallbacksAndMessages(null);
        // Quitting the looper ends the background thread, so the handler cannot be reused and
        // create must run again before the next session.
        subHandler.getLooper().quit();
        subHandler = null;
        _decrementHandlerCount();
      }
      if (eventLoopHandler != null) {
        eventLoopHandler.removeCallbacksAndMessages(null);
        eventLoopHandler.getLooper().quit();
        eventLoopHandler = null;
        _decrementHandlerCount();
      }
    }
  }
}
