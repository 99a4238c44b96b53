/*
 * Drives a Media3 ExoPlayer for one media asset and mirrors its state into playerInfo and
 * playbackStates. _start builds the buffering, bandwidth, track selection and data source objects.
 * It then creates, on the main thread, the ExoPlayer, a MediaItem and a DASH, HLS or progressive
 * source, and passes them to startExoplayer, which seeks, applies track preferences, prepares and
 * starts a 500 ms event loop. Each tick of processPlayerEvents refreshes playerInfo, enforces the
 * buffering timeout and advances the resource provider. Track choices flow from trackSelectionMap
 * through the select*Track methods into selectTrack, which turns a TrackIndex into overrides or
 * preferences.
 */
package com.zalravio.android.avia.player.player.core;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.webkit.URLUtil;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.common.collect.ImmutableMap;
import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.DrmType;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.common.C;
import com.zalravio.android.avia.player.common.MimeTypes;
import com.zalravio.android.avia.player.common.Player;
import com.zalravio.android.avia.player.dao.AviaDeviceCapabilities;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.AviaFrameSize;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.AviaThumbnail;
import com.zalravio.android.avia.player.dao.AviaTrackSelection;
import com.zalravio.android.avia.player.dao.AviaTrackSelection.TrackSelectionTypeEnum;
import com.zalravio.android.avia.player.dao.TrackIndex;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.cleanup.AviaCleanup;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.core.dao.AviaSurfaceView;
import com.zalravio.android.avia.player.player.core.network.AviaAdaptiveTrackSelection;
import com.zalravio.android.avia.player.player.core.network.AviaBandwidthMeter;
import com.zalravio.android.avia.player.player.core.network.AviaNetworkInterceptor;
import com.zalravio.android.avia.player.player.core.parser.AviaDashParser;
import com.zalravio.android.avia.player.player.core.parser.AviaHlsParser;
import com.zalravio.android.avia.player.player.core.thumbnail.AviaThumbnailHandler;
import com.zalravio.android.avia.player.player.core.thumbnail.AviaVttParser;
import com.zalravio.android.avia.player.player.core.thumbnail.StorageSize;
import com.zalravio.android.avia.player.player.core.thumbnail.ThumbnailEntry;
import com.zalravio.android.avia.player.player.exception.AviaInternalException;
import com.zalravio.android.avia.player.player.exception.AviaResourceConfigurationException;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;
import com.zalravio.android.avia.player.resource.uri.AviaUriResourceProvider;
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration;
import com.zalravio.android.avia.tracking.AviaTracking;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.SSLException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Avia Player Content is displayed through this player.
 */
@SuppressWarnings({"unused", "resource"})
public class AviaPlayer extends AbstractAviaPlayer {

    /**
     * Exoplayer Instance
     */
    protected ExoPlayer player;

    /**
     * Media Item Instance
     */
    protected MediaItem mediaItem;

    /**
     * Load Control Instance
     */
    protected LoadControl loadControl;

    /**
     * Track Selector Instance
     */
    protected DefaultTrackSelector trackSelector;

    /**
     * Bandwidth Meter Instance
     */
    protected BandwidthMeter bandwidthMeter;

    /**
     * Data Source Factory Instance
     */
    protected DataSource.Factory dataSourceFactory;

    /**
     * DRM Session Manager Instance
     */
    protected DrmSessionManagerProvider drmSessionManager;
    // Factory given to the default DRM session manager provider in createMediaSourceFactory for
    // license requests. prepareDataSourceFactory assigns it only for an asset whose DRM type is
    // set and is not NONE; in every other case it keeps whatever it held before, possibly null.
    protected DataSource.Factory drmDataSourceFactory;

    /**
     * Format of the Current Stream
     */
    protected Format currentVideoInputFormat;


    /**
     * Track Selection Constants
     */
    protected static final int ABR_SLIDING_WINDOW_MAX_WEIGHT = 2000;
    // Passed to setContinueLoadingCheckIntervalBytes for progressive sources, so loading is
    // re-checked after every 10 * 1024 * 1024 = 10,485,760 bytes; DASH and HLS sources do not use
    // it.
    protected static final int PROGRESSIVE_MEDIA_BYTES_TO_LOAD = 10 * 1024 * 1024; //10 MB

    /**
     * Holds the track groups of the Stream by track selection type
     */
    protected final Map<TrackSelectionTypeEnum, List<Tracks.Group>> trackGroupMap = new HashMap<>();

    /**
     * Default Constructor for AviaPlayer
     * @param context Context
     * @param config Config
     */
    public AviaPlayer(Context context, Config config) {
        // Only the superclass is set up here. The ExoPlayer, track selector and data sources are
        // built later by _start, so player stays null and the player-dependent calls below return
        // early until then.
        super(context, config);
    }

    /**
     * Default Constructor for AviaPlayer
     * @param context Context
     * @param config Config
     * @param tracking Tracking
     */
    public AviaPlayer(Context context, Config config, AviaTracking tracking) {
        // Same deferred setup as the two-argument constructor, with the tracking object handed to
        // the superclass as well.
        super(context, config, tracking);
    }

    /**
     * Returns the ExoPlayer referenced  by 'BasePlayer'
     * @return the ExoPlayer instance
     */
    public ExoPlayer getBasePlayer() {
        // Returns null before _start has built the player on the main thread, and again after
        // release sets it to null, so callers must check the result.
        return player;
    }

    /**
     * Update the media source if clipping is required and start the exoplayer
     * @param source MediaSource
     */
    protected void updateMediaSourceIfClippingIsRequiredAndStartExoplayer(MediaSource source) {
        // The clipping start is read on the handler from _getHandler(false). startExoplayer is
        // then run through runInMainThread, because it touches the player, which was built on the
        // main looper.
        Runnable clippingFetchExecutor = () -> {
            try {
                // -1 means no clipping position; the player then starts with the unclipped source.
                long clippingStartPosition = -1L;
                // Without a manifest parser the value stays -1 and the source plays unclipped;
                // createMediaSourceFactory assigns a parser for DASH and HLS only.
                if (manifestParser != null)
                    clippingStartPosition = manifestParser.getClippingStartPosition(mediaAsset);

                if (clippingStartPosition != -1L) {
                    // Copied into a final local so the main-thread lambda can capture it;
                    // clippingStartPosition itself is reassigned above and so cannot be captured.
                    final long finalClippingStartPosition = clippingStartPosition;
                    runInMainThread(() -> {
                        // The start is given in microseconds and the end is Long.MIN_VALUE, the
                        // value Media3 uses for end of source, so only the front of the DVR window
                        // is cut off.
                        ClippingMediaSource mediaSource = new ClippingMediaSource.Builder(source)
                            .setStartPositionUs(finalClippingStartPosition).setEndPositionUs(Long.MIN_VALUE)
                            .build();
                        startExoplayer(mediaSource);
                    }, -1);
                } else {
                    runInMainThread(() -> startExoplayer(source), -1);
                }
            } catch (Exception e) {
                // A failed lookup is fatal. The player is never given a source, so postDone is
                // sent instead of starting playback.
                _sendException(true, new AviaError.ManifestError("Error in Clipping Start Position", e));
                AviaLog.e(e);
                postDone();
            }
        };

        // Posting returns at once; the calling main-thread task in _start does not wait for
        // playback to start.
        _getHandler(false).post(clippingFetchExecutor);
    }

    // Rebuilds on top of the track selector's current parameters, so trackSelector must already
    // exist. Both audio mixed-adaptiveness flags are forced to false, which undoes the automatic
    // premium-audio adaptation below whenever adjustBitrate or a fallback calls this again.
    protected TrackSelectionParameters _getTrackSelectionParameters() {
        TrackSelectionParameters.Builder trackSelectionParameters = trackSelector.getParameters().buildUpon()
                .setAllowAudioMixedMimeTypeAdaptiveness(false)
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setExceedAudioConstraintsIfNecessary(true)
                .setExceedVideoConstraintsIfNecessary(true)
                .setAllowAudioMixedDecoderSupportAdaptiveness(false)
                .setAllowMultipleAdaptiveSelections(true)
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setForceHighestSupportedBitrate(false)
                .setForceLowestBitrate(false)
                .setTunnelingEnabled(config.isEnableTunnelMode());

        // The SD flag takes precedence: when it is set, any height in getMaxVideoSize is ignored.
        // fallbackToSDContent turns this flag on.
        if (config.getMaxVideoSizeSd()) {
            AviaLog.d("Max Video size is restricted to SD");
            trackSelectionParameters.setMaxVideoSizeSd();
        } else if (config.getMaxVideoSize() > 0) {
            // videoSizeMap turns a height into its width; a height missing from the map only logs
            // and applies no cap. For example, after fallbackToHDContent stores 1080, the cap
            // becomes videoSizeMap.get(1080) by 1080.
            Integer maxHeight = config.getMaxVideoSize();
            Integer maxWidth = videoSizeMap.get(maxHeight);
            AviaLog.d("Max Video size is restricted to maxHeight: " + maxHeight + " maxWidth: " + maxWidth);
            if (maxWidth != null) {
                trackSelectionParameters.setMaxVideoSize(maxWidth, config.getMaxVideoSize());
            }
        }

        if (config.getPreferredVideoMimeTypes() != null) {
            // fallbackToH264 sets this preference to video/avc before it rebuilds the parameters.
            trackSelectionParameters.setPreferredVideoMimeTypes(config.preferredVideoMimeTypes);
        }

        if (config.getMinBitrate() > 0) {
            // Zero or negative config values leave the limit as it already was. The long is
            // narrowed to int, so only values up to Integer.MAX_VALUE pass unchanged.
            trackSelectionParameters.setMinVideoBitrate((int) config.getMinBitrate());
        }

        if (config.getMaxBitrate() > 0) {
            // Because the builder starts from trackSelector's current parameters, a cap set
            // earlier by adjustBitrate stays in place unless a positive configured maximum
            // replaces it here.
            trackSelectionParameters.setMaxVideoBitrate((int) config.getMaxBitrate());
        }

        return trackSelectionParameters.build();
    }

    /**
     * Downloads the VTT thumbnail files and their images into the cache of the resource configuration
     * @param resourceConfiguration configuration
     * @param progressListener cache write progress listener
     */
    public static void downloadVttThumbnails(AviaBaseResourceConfiguration resourceConfiguration,
            CacheWriter.ProgressListener progressListener) {
        // Nothing is cached unless a thumbnail URI is set and the data source is a
        // CacheDataSource.Factory, since every write goes through that factory's cache.
        if (resourceConfiguration.getThumbnailUri() == null
                || !(resourceConfiguration.getDataSource() instanceof CacheDataSource.Factory))
            return;

        CacheDataSource.Factory cacheDataSourceFactory = (CacheDataSource.Factory) resourceConfiguration.getDataSource();
        // Collects image URIs from both the small and the large VTT. addVttThumbnailUrisToList
        // skips URIs already in the list, so an image shared by both files is cached once.
        List<String> thumbnailUris = new ArrayList<>();
        AviaThumbnail.Uri thumbnailUri = resourceConfiguration.getThumbnailUri();

        // Only non-empty network URLs are fetched. URLUtil.isNetworkUrl accepts http and https, so
        // local file paths are skipped.
        if (!thumbnailUri.getSmallThumbnailUri().isEmpty() && URLUtil.isNetworkUrl(thumbnailUri.getSmallThumbnailUri())) {
            addVttThumbnailUrisToList(cacheDataSourceFactory, thumbnailUri.getSmallThumbnailUri(), thumbnailUris);
        }

        if (!thumbnailUri.getLargeThumbnailUri().isEmpty() && URLUtil.isNetworkUrl(thumbnailUri.getLargeThumbnailUri())) {
            addVttThumbnailUrisToList(cacheDataSourceFactory, thumbnailUri.getLargeThumbnailUri(), thumbnailUris);
        }

        // The first failing write logs and ends the whole download, so the remaining images are
        // not cached; images written earlier stay in the cache.
        for (String uri : thumbnailUris) {
            try {
                AviaUtil.writeToCache(cacheDataSourceFactory, uri, progressListener);
            } catch (Exception e) {
                AviaLog.e(e);
                return;
            }
        }
    }

    /**
     * Caches the VTT file and adds the thumbnail image uris it references to the list
     * @param cacheDataSourceFactory cache data source factory
     * @param vttUri uri of the VTT file
     * @param thumbnailUris list to add the uris to
     */
    protected static void addVttThumbnailUrisToList(CacheDataSource.Factory cacheDataSourceFactory, String vttUri,
            List<String> thumbnailUris) {
        // Errors from caching, reading or parsing are logged and swallowed. One bad VTT file
        // leaves the list as it was, and the caller goes on with the other file.
        try {
            String baseUri = null;
            // The VTT file itself is cached first, with no progress listener; its bytes are then
            // obtained through AviaUtil.readFromCache from the same factory.
            AviaUtil.writeToCache(cacheDataSourceFactory, vttUri, null);
            byte[] vttBytes = AviaUtil.readFromCache(cacheDataSourceFactory, vttUri);
            if (vttBytes != null) {
                String vttContent = new String(vttBytes, StandardCharsets.UTF_8);
                if (!vttContent.isEmpty()) {
                    AviaVttParser vttParser = new AviaVttParser(null);
                    // Image entries are resolved against the VTT's directory. For a URI ending in
                    // a/b/thumbs.vtt the base is everything before the last slash, a/b; a URI with
                    // no slash passes an empty base.
                    int lastSlashIndex = vttUri.lastIndexOf("/");
                    if (lastSlashIndex > -1) {
                        baseUri = vttUri.substring(0, lastSlashIndex);
                    }
                    for (ThumbnailEntry entry : vttParser.parse(baseUri == null ? "" : baseUri, vttContent)) {
                        // List.contains keeps each URI only once across both VTT files, at the
                        // cost of a linear scan per entry.
                        if (!thumbnailUris.contains(entry.getUri())) {
                            thumbnailUris.add(entry.getUri());
                        }
                    }
                }
            }
        } catch (Exception e) {
            AviaLog.e(e);
        }
    }

    @Override
    public void setPlaybackSpeed(double speed) {
        // With no player the call returns before storing the speed, so a speed set before _start
        // is not kept. _start applies whatever playbackStates.playbackSpeed already holds.
        if (this.player == null)
            return;

        playbackStates.playbackSpeed = speed;
        runInMainThread(() -> {
            try {
                _incrementThreadCount();
                // The stored speed is read when the task runs, not when it was queued. If two
                // calls come in quick succession, both tasks apply the latest value.
                player.setPlaybackSpeed(((Double) playbackStates.playbackSpeed).floatValue());
            } catch (Exception e) {
                AviaLog.e(e);
            } finally {
                _decrementThreadCount();
            }
        }, 0L);
    }

    /**
     * Mutes / Unmutes the user volume
     * @param muted True or False
     */
    @Override
    public void mute(boolean muted) {
        // The muted flag is stored before the null check, so it is kept even when no player exists
        // yet; startExoplayer later sets the volume from getCurrentPlayerVolume().
        AviaLog.d("AviaPlayer:: mute(" + muted + ")");
        playbackStates.muted = muted;
        if (player != null) {
            runInMainThread(() -> {
                try {
                    _incrementThreadCount();
                    // Unmuting restores the stored level, or full volume 1.0 while volumeLevel is
                    // still -1 or lower. For example, after setVolume(40) unmuting restores 0.4.
                    player.setVolume((muted ? 0.0f : (playbackStates.volumeLevel > -1.0f ? playbackStates.volumeLevel : 1.0f)));
                } catch (Exception e) {
                    AviaLog.e(e);
                } finally {
                    _decrementThreadCount();
                }
            }, 0);
        }
    }

    /**
     * Sets the user-volume
     * @param volume Volume
     * @deprecated
     */
    @Override
    @Deprecated
    public void setVolume(long volume) {
        AviaLog.d("setVolume: " + volume);

        // The input is clamped to 0..100 and scaled to the 0.0..1.0 player range: 40 becomes 0.4,
        // 150 becomes 1.0 and -5 becomes 0.0.
        if (volume < 0L)
            volume = 0L;
        if (volume > 100L)
            volume = 100L;

        float newVolume = ((float) volume / 100.0f);
        playbackStates.volumeLevel = newVolume;
        // A level of exactly 0 also marks the player muted. A later mute(false) then falls back to
        // volumeLevel 0.0 and stays silent.
        playbackStates.muted = (newVolume == 0.0f);

        if (player != null) {
            runInMainThread(() -> {
                try {
                    _incrementThreadCount();
                    player.setVolume(newVolume);
                } catch (Exception e) {
                    AviaLog.e(e);
                } finally {
                    _decrementThreadCount();
                }
            }, 0L);
        }
    }

    /**
     * Is Player Playing
     * @return bool
     */
    @Override
    public boolean isPlaying() {
        // Reads the cached flag in playerInfo instead of asking the player.
        // populatePlayerInfoFromPlayer refreshes that flag on each event loop tick, and _pause
        // clears it when its task runs, so the result can lag a started playback by up to one
        // tick.
        if (player != null) {
            return getPlayerInfo().isPlaying();
        }
        return false;
    }

    /**
     * Sets the player in background
     * @param fromActivityTransition bool
     */
    @Override
    public void setBackground(boolean fromActivityTransition) {
        // Only an activity transition pauses. The backgrounded flag makes the event loop skip
        // processPlayerEvents while it keeps rescheduling itself.
        if (fromActivityTransition) {
            pause(true);
        }
        playbackStates.backgrounded = true;
        postBackground();
    }

    /**
     * Sets the player in background with release
     * @param fromActivityTransition bool
     */
    @Override
    public void setBackgroundWithRelease(boolean fromActivityTransition) {
        // Without an activity transition nothing is paused or released, and only the background
        // event is posted. The release path also needs a resource configuration that exists and is
        // not time-tokenized; otherwise the player is only paused and kept.
        if (fromActivityTransition) {
            pause(true);

            AviaBaseResourceConfiguration rconfig = getResourceConfiguration();
            if (rconfig == null || rconfig.isTimeTokenized()) {
                AviaLog.w("Player not released on Background due to Resource Configuration being Tokenized");
            } else {
                playbackStates.backgrounded = true;
                // Read before _stop so that the rebuilt session can start from it. Live assets
                // skip storing it and keep whatever start position the asset already had.
                long startPosition = getPlayerInfo().getAbsolutePosition();
                // The view is saved and restored around _stop so that the later _start can hand
                // the same surface to setVideoView again.
                Object surface = this.videoView;
                _stop();
                this.videoView = surface;
                if (this.mediaAsset != null) {
                    if (!rconfig.isLive()) {
                        this.mediaAsset.setStartPosition(startPosition);
                    }
                }

                // The cast holds because _start builds the load control with DefaultLoadControl.
                // Its allocator is reset, while the load control object itself is kept for reuse
                // by the next _start.
                if (loadControl != null)
                    ((DefaultAllocator) loadControl.getAllocator()).reset();

                if (thumbnailHandler != null) {
                    thumbnailHandler.cleanup();
                }

                AviaLog.d("Player Background with Release");
            }
        }

        postBackground();
    }

    /**
     * Sets the player in foreground
     * @param fromActivityTransition bool
     */
    @Override
    public void setForeground(boolean fromActivityTransition) {
        // Three cases. A player released by setBackgroundWithRelease is rebuilt with _start,
        // autoplaying only on an activity transition; otherwise the existing player is prepared
        // again, and also played on a transition. Each preparePlayer call here uses up one of
        // playbackCounts.retriesRemaining.
        postForeground();

        AviaBaseResourceConfiguration rconfig = getResourceConfiguration();
        // player is null only after release, so this branch pairs with the release path of
        // setBackgroundWithRelease; a time-tokenized configuration is never rebuilt here.
        if (isBackgrounded() && player == null &&
                rconfig != null && this.mediaAsset != null && !rconfig.isTimeTokenized()) {
            AviaLog.d("Player Foregrounded after Background with Release");
            this.mediaAsset.setAutoPlay(fromActivityTransition);
            _start(this.mediaAsset);
        } else if (fromActivityTransition) {
            AviaLog.d("Player Foregrounded after Background without Release");
            preparePlayer(false);
            play(true);
        } else {
            preparePlayer(false);
        }

        // Cleared after the restart work. runEventLoop also clears it when a rebuilt player starts
        // its loop.
        playbackStates.backgrounded = false;
    }

    /**
     * Play Content
     * @param fromUser bool
     */
    @Override
    public void play(boolean fromUser) {
        // Public play, pause and seek only forward to the resource provider, and do nothing when
        // either the player or the provider is missing. The underscore methods below act on the
        // player itself.
        if (player != null && _getResourceProvider() != null) {
            _getResourceProvider().play(fromUser);
        }
    }

    /**
     * Pause Content
     * @param fromUser bool
     */
    @Override
    public void pause(boolean fromUser) {
        if (player != null && _getResourceProvider() != null) {
            _getResourceProvider().pause(fromUser);
        }
    }

    /**
     * Seek Content by positionMs & fromUser
     * @param positionMs long
     * @param fromUser bool
     */
    @Override
    public void seek(long positionMs, boolean fromUser) {
        if (player != null && _getResourceProvider() != null) {
            _getResourceProvider().seek(positionMs, fromUser);
        }
    }

    /**
     * Internal method to resume playback
     */
    @Override
    public void _play() {
        // sendThumbnailEvent is cleared even with no player. checkLiveWindow runs before play, so
        // a live stream that fell behind its window is first moved to the default position.
        playbackStates.sendThumbnailEvent = false;
        if (player != null) {
            runInMainThread(() -> {
                try {
                    _incrementThreadCount();
                    checkLiveWindow();
                    player.play();
                } catch (Exception e) {
                    AviaLog.e(e);
                } finally {
                    _decrementThreadCount();
                }

            }, 0);
        }
    }

    /**
     * Internal method to pause playback
     */
    @Override
    public void _pause() {
        // The playerInfo flag is cleared before player.pause(), so isPlaying() reports false
        // without waiting for the next event loop refresh.
        if (player != null) {
            runInMainThread(() -> {
                try {
                    _incrementThreadCount();
                    // Player internal state flag update.
                    this.getPlayerInfo().setPlaying(false);
                    // This will change the 'player' internal state.
                    player.pause();
                } catch (Exception e) {
                    AviaLog.e(e);
                } finally {
                    _decrementThreadCount();
                }
            }, 0L);
        }
    }

    /**
     * Seek Content by positionMs
     * @param positionMs long
     */
    @Override
    public void _seek(long positionMs) {
        // Pending thumbnail fetches for the old position are dropped first. -1 is the sentinel for
        // the default position; any other negative value is clamped to 0, so seek(-5) goes to the
        // start.
        if (player != null) {
            runInMainThread(() -> {
                try {
                    _incrementThreadCount();
                    if (thumbnailHandler != null) {
                        thumbnailHandler.stopPendingRequests();
                    }

                    if (positionMs == -1L) {
                        this.seekToDefault();
                    } else {
                        // Every explicit seek also sets play-when-ready, so seeking while paused
                        // resumes playback.
                        long seekPosition = positionMs < 0L ? 0L : positionMs;
                        player.seekTo(seekPosition);
                        // setPlayWhenReady 'true' for the player to seek to new position
                        player.setPlayWhenReady(true);
                    }
                } catch (Exception e) {
                    AviaLog.e(e);
                } finally {
                    _decrementThreadCount();
                }
            }, 0);
        }
    }

    /**
     * Plays uri from the UriResourceConfiguration
     * @param uriResourceConfig configuration
     */
    public void play(UriResourceConfiguration uriResourceConfig) {
        // A configuration without a URI is ignored. With no player, a fresh provider is created
        // and started after all playback counters are reset. With a player whose provider is a URI
        // provider, the same ExoPlayer is reused and only its source is replaced; with any other
        // provider the call does nothing.
        if (uriResourceConfig.getUri() == null)
            return;

        if (player == null) {
            prepareTrackSelector();
            AviaUriResourceProvider resourceProvider = new AviaUriResourceProvider();
            setResourceProvider(resourceProvider);
            playbackStates.reset();
            playbackCounts.reset();
            playbackTimes.reset();
            resourceProvider.start(this, context, uriResourceConfig);
        } else {
            AviaResourceProvider resourceProvider = _getResourceProvider();
            if (resourceProvider instanceof AviaUriResourceProvider) {
                // createMediaItem also resets contentType and the video, audio and caption URL
                // lists, so these change as soon as the item is built, before the handler task
                // runs.
                AviaMediaAsset aviaMediaAsset = AviaUtil.createMediaAssetFromResourceConfiguration(this, uriResourceConfig);
                mediaItem = createMediaItem(aviaMediaAsset);
                if (mediaItem == null)
                    return;

                // The swap runs on the handler from _getHandler(true). createMediaSourceFactory
                // reads the mediaItem field assigned above, and the provider receives the new
                // configuration only when a factory could be built.
                _getHandler(true).post(() -> {
                    postResetUri(uriResourceConfig.getUri());
                    MediaSource.Factory mediaSourceFactory = createMediaSourceFactory();
                    if (mediaSourceFactory != null) {
                        ((AviaUriResourceProvider) resourceProvider).setResourceConfiguration(uriResourceConfig);
                        startExoplayer(mediaSourceFactory.createMediaSource(mediaItem));
                    }
                });
            }
        }
    }

    /**
     * Check for Live Window and Seeks to default Position
     */
    @Override
    protected void checkLiveWindow() {
        // Added to fix 'BehindLiveWindowException'
        if (player != null && player.isCurrentMediaItemLive()) {
            // duration holds the buffered position, not a duration. A live position at or below
            // -1000 ms with under 1000 ms buffered counts as behind the window: position -1500
            // with 800 buffered seeks to default, while position -500 does not.
            long position = player.getCurrentPosition();
            long duration = player.getBufferedPosition();
            if (position <= -1000 && duration < 1000) {
                AviaLog.w("Seeking to default position as Exo-Player may throw BehindLiveWindowException.");
                this.seekToDefault();
            }
        }
    }

    /**
     * Seeks to default Position of the video
     */
    @Override
    protected void seekToDefault() {
        // There is no null check here. Each caller in this class (_seek, checkLiveWindow,
        // startExoplayer) has already checked the player.
        player.seekToDefaultPosition();
    }

    /**
     * Validates the Surface
     * @param surface Object
     * @param resourceConfiguration config
     * @return bool
     */
    @Override
    protected boolean validateSurface(Object surface, AviaBaseResourceConfiguration resourceConfiguration) {
        // Three rules in order: a VR360 resource needs a SphericalGLSurfaceView; a non-VR360
        // resource must not get one; anything else must be a SurfaceView, TextureView, Surface or
        // SurfaceHolder. A failure sends a fatal InvalidVideoSurfaceError before returning false.
        String errorMessage = null;
        if (resourceConfiguration.isVr360() && !(surface instanceof SphericalGLSurfaceView)) {
            errorMessage = "Expected 'SphericalGLSurfaceView' for VR360 Resource";
        } else if (!resourceConfiguration.isVr360() && (surface instanceof SphericalGLSurfaceView)) {
            errorMessage = "'SphericalGLSurfaceView' Specified for Non-VR360 Resource";
        } else if (!(surface instanceof SurfaceView) && !(surface instanceof TextureView) &&
                !(surface instanceof Surface) && !(surface instanceof SurfaceHolder)) {
            errorMessage = "Invalid surface provided";
        }

        if (errorMessage != null) {
            _sendException(true, new AviaError.InvalidVideoSurfaceError(errorMessage, null));
            return false;
        }

        return true;
    }

    // Only methods declared directly on the builder's runtime class are searched, by
    // case-insensitive name, so inherited methods are missed. Every match is invoked with the
    // single argument; a match whose signature does not fit throws, and that is only logged.
    protected void callMethodIfDefined(ExoPlayer.Builder builder, String methodName, Object methodArgument) {
        Method[] methods = builder.getClass().getDeclaredMethods();

        for (Method method : methods) {

            if (method.getName().equalsIgnoreCase(methodName)) {
                try {
                    method.invoke(builder, methodArgument);
                } catch (Exception exception) {
                    AviaLog.e(exception);
                }
            }
        }
    }

    public static String getBasePlayerVersion() {
        return "1.8.0";
    }

    /**
     * Starts the player.
     * @param mediaAsset AviaMediaAsset
     */
    @Override
    public void _start(AviaMediaAsset mediaAsset) {
        // Objects that survive restarts (thumbnail handler, load control, bandwidth meter) are
        // created only when null. releaseResources nulls the load control and meter, so a later
        // _start builds them again.
        AviaLog.d("_start mediaAsset: " + mediaAsset);

        thisInstance = this;

        playbackStates.firstFrameRendered = false;
        playbackStates.manifestError = null;

        createConnectionStateListenerIfNeeded();

        // Thumbnail Handler Initialization
        if (config.isEnableThumbnails() && thumbnailHandler == null) {
            thumbnailHandler = new AviaThumbnailHandler(this);
        }

        // Load Control
        if (loadControl == null) {
            AviaLog.d("Creating load control with, MinBuffer:" + config.getMinBufferMs() + " MaxBuffer:" + config.getMaxBufferMs() +
                    " BufferForPlayback:" + config.getBufferForPlaybackMs() + " BufferForPlaybackAfterRebuffer:" + config.getBufferForPlaybackAfterRebufferMs() +
                    " BackBufferDuration:" + config.getBackBufferDurationMs() + " RetainBackBufferFromKeyframe: " + config.getRetainBackBufferFromKeyframe());

            // Buffer thresholds come straight from config in milliseconds. The back buffer keeps
            // already played media for backward seeks, optionally retained from a keyframe.
            loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(config.getMinBufferMs(), config.getMaxBufferMs(),
                            config.getBufferForPlaybackMs(), config.getBufferForPlaybackAfterRebufferMs())
                    .setBackBuffer(config.getBackBufferDurationMs(), config.getRetainBackBufferFromKeyframe())
                    .build();
        }

        // BandWidth  Meter
        if (bandwidthMeter == null) {
            // The CAE ABR type uses the library meter, which resets on network type changes. Every
            // other type uses AviaBandwidthMeter with a sliding window weight of
            // ABR_SLIDING_WINDOW_MAX_WEIGHT, 2000.
            if (config.getAbrType() == AbrType.CAE_BITRATE_ESTIMATE_DRIVEN) {
                bandwidthMeter = new DefaultBandwidthMeter.Builder(context).setResetOnNetworkTypeChange(true).build();
            } else {
                bandwidthMeter = new AviaBandwidthMeter(thisInstance, ABR_SLIDING_WINDOW_MAX_WEIGHT);
            }
        }

        // Stored before the URI check, so even an asset rejected below becomes the current
        // mediaAsset.
        this.mediaAsset = mediaAsset;

        // Rejected before any main-thread work. No ExoPlayer is built, and unlike the later
        // failures no postDone is sent.
        if (mediaAsset.getUri() == null || mediaAsset.getUri().isEmpty()) {
            _sendException(true, new AviaError.InvalidResourceConfigurationError("Playback Uri is Required", null));
            return;
        }

        getPlayerInfo().setMediaAssetStartTime(AviaTime.now());
        if (mediaAsset.getVideoFormat() != null) {
            getPlayerInfo().setMimeType(getMimeType(mediaAsset.getVideoFormat()));
        }

        // Everything below runs on the main thread. The builder sets the main looper, and
        // ExoPlayer must be accessed from its application looper.
        runInMainThread(() -> {
            try {
                _incrementThreadCount();
                playbackStates.thumbnailsLoaded = false;
                playbackStates.doneReceived = false;
                playbackStates.released = false;

                mediaItem = createMediaItem(mediaAsset);
                if (mediaItem == null) {
                    _sendException(true, new AviaError.InvalidResourceConfigurationError("Invalid Media Item", null));
                    postDone();
                    return;
                }

                // Called after createMediaItem because prepareTrackSelector checks the new
                // mediaItem's MIME type to decide whether a bitrate factor estimator is needed for
                // DASH.
                prepareTrackSelector();
                // DataSourceFactory
                if (!prepareDataSourceFactory(mediaAsset)) {
                    _sendException(true, new AviaError.InvalidResourceConfigurationError("Invalid Data Source Factory", null));
                    postDone();
                    return;
                }

                // setUseLazyPreparation(false) makes the player prepare its source eagerly; the
                // track selector, meter and load control passed here are the instances set up
                // above.
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context)
                        .setBandwidthMeter(bandwidthMeter)
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .setLooper(Looper.getMainLooper())
                        .setHandleAudioBecomingNoisy(false)
                        .setVideoChangeFrameRateStrategy(0)
                        .setUseLazyPreparation(false);

                long releaseTimeout = config.getReleaseTimeoutMs();
                // A negative timeout keeps the library's own release timeout.
                if (releaseTimeout > -1L) {
                    playerBuilder.setReleaseTimeoutMs(releaseTimeout);
                }

                setRenderersFactory(playerBuilder);

                // The listener is created before the player but attached only after build;
                // selectTrack and populatePlayerInfoFromPlayer also call into it directly.
                playerEventListener = new PlayerEventListener(this);
                player = playerBuilder.build();
                // Foreground mode lets the player keep holding limited resources such as video
                // decoders even while it is idle.
                player.setForegroundMode(true);
                player.setPlaybackSpeed((float) playbackStates.playbackSpeed);

                player.addListener(playerEventListener);
                player.addAnalyticsListener(new AviaPlayerAnalyticsListener(this));

                AudioAttributes changedAudioAttributes = new AudioAttributes.Builder().setUsage(1).build();
                // config.handleAudioFocus decides whether the player manages audio focus itself.
                this.player.setAudioAttributes(changedAudioAttributes, config.handleAudioFocus);

                // The -1 markers make populatePlayerInfoFromPlayer treat the first bitrates seen
                // in this session as changes, so it posts switch events for them.
                getPlayerInfo().setCombinedBitrate(-1L);
                playbackStates.previousAudioBitrate = -1L;
                playbackStates.previousVideoBitrate = -1L;
                playbackStates.previousCombinedBitrate = -1L;

                // Reattaches the view kept from a previous session; with no view yet, setVideoView
                // only logs a warning.
                setVideoView(videoView);

                setScalingModeInternal(config.getScalingMode());

                // Exact seek parameters make seeks land on the requested position instead of a
                // nearby sync point.
                player.setSeekParameters(SeekParameters.EXACT);
                player.setRepeatMode(mediaAsset.isRepeat() ? 1 : 0);
                // Feeds per-frame format, frame rate and presentation time into playerInfo.
                player.setVideoFrameMetadataListener(new FrameMetadataListener());

                // Player MediaSource
                MediaSource.Factory mediaSourceFactory = createMediaSourceFactory();
                if (mediaSourceFactory != null) {
                    MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
                    // When side-loaded caption URIs produced subtitle configurations, the source
                    // from createMediaSourceFactory is dropped. A DefaultMediaSourceFactory on the
                    // same data source factory then builds a source that merges the subtitles.
                    // None of the DRM, manifest parser or load error settings made in
                    // createMediaSourceFactory are applied to that factory.
                    if (mediaAsset.getCaptionUris() != null &&
                            mediaItem.localConfiguration != null && !mediaItem.localConfiguration.subtitleConfigurations.isEmpty()) {
                        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
                        mediaSource = defaultMediaSourceFactory.createMediaSource(mediaItem);
                    }

                    // Only a parent DVR asset restricted as LTS takes the asynchronous clipping
                    // path; every other asset starts immediately on this thread.
                    if (mediaAsset.getContentType() == ContentType.DVR && mediaAsset.getLtsRestricted() && !mediaAsset.isChild()) {
                        updateMediaSourceIfClippingIsRequiredAndStartExoplayer(mediaSource);
                    } else {
                        startExoplayer(mediaSource);
                    }
                } else {
                    // createMediaSourceFactory has already sent a fatal error in this case, so
                    // only postDone remains to be sent.
                    AviaLog.e("Media Source is NULL");
                    postDone();
                }

            } catch (Exception e) {
                // Exceptions here are only logged; no error event and no postDone is sent for
                // them.
                AviaLog.e(e);
            } finally {
                _decrementThreadCount();
            }
        }, 0);
    }

    /**
     * Retrieve and apply the Track Selection Parameters and booleans
     */
    @Override
    protected void prepareTrackSelector() {
        // The estimator is created only for CAE with a DASH item, and is otherwise left as it was,
        // possibly null. createMediaSourceFactory passes it to the DASH chunk source in the same
        // case.
        if (config.getAbrType() == AbrType.CAE_BITRATE_ESTIMATE_DRIVEN) {
            if (mediaItem != null && mediaItem.localConfiguration != null && Objects.equals(mediaItem.localConfiguration.mimeType, "application/dash+xml")) {
                this.bitrateFactorEstimator = new AviaBitrateFactorEstimator();
            }
        }
        // A new selector replaces the field on each call. _start hands the current one to the
        // ExoPlayer builder, so later trackSelector.setParameters calls reach the running player.
        this.trackSelector = new DefaultTrackSelector(context, new AviaAdaptiveTrackSelection.Factory(
                AviaBandwidthMeter.getMinQualityIncreaseDuration(this),
                AviaBandwidthMeter.getMaxQualityDecreaseDuration(this),
                25000,
                AviaBandwidthMeter.getBandwidthFraction(this),
                config.getAbrType(),
                getConfig(),
                playerInfo,
                bitrateFactorEstimator));
        // Initial parameters come from config through _getTrackSelectionParameters, which builds
        // on the new selector's defaults.
        trackSelector.setParameters(_getTrackSelectionParameters());
    }

    @Override
    protected boolean prepareDataSourceFactory(AviaMediaAsset aviaMediaAsset) {
        // Source priority: a local asset reads files directly, then a factory supplied by the
        // asset is used, and only then is a new OkHttp-based factory built.
        if (aviaMediaAsset.getUri() != null && AviaUtil.isLocalAsset(aviaMediaAsset.getUri())) {
            // local asset
            AviaPlayerInfo pInfo = getPlayerInfo();
            pInfo.getStatistics().setLastUri(aviaMediaAsset.getUri());
            pInfo.getStatistics().setLastUriTime(-1);
            // The file is opened and closed once only to prove it is readable. A failure sends a
            // fatal error, and _start then sends its own Invalid Data Source Factory error as
            // well.
            DataSpec dataSpec = new DataSpec(Uri.parse(aviaMediaAsset.getUri()));
            FileDataSource fileDataSource = new FileDataSource();
            try {
                fileDataSource.open(dataSpec);
                fileDataSource.close();
            } catch (Exception e) {
                _sendException(true, new AviaError.InvalidResourceConfigurationError("Invalid Local Source: " + aviaMediaAsset.getUri(), new AviaResourceConfigurationException(e)));
                return false;
            }

            // The factory hands out a new instance on every call.
            dataSourceFactory = FileDataSource::new;
        } else if (aviaMediaAsset.getDataSourceFactory() != null) {
            // data source is being provided
            dataSourceFactory = aviaMediaAsset.getDataSourceFactory();
        } else {
            // create data source
            dataSourceFactory = createDataSourceFactory(false);
        }

        // A supplied factory also serves DRM license requests; otherwise a separate OkHttp factory
        // is built, whose interceptor gets the drm flag set.
        if (aviaMediaAsset.getDrmType() != null && aviaMediaAsset.getDrmType() != DrmType.NONE) {
            if (aviaMediaAsset.getDataSourceFactory() != null) {
                // data source is being provided
                drmDataSourceFactory = aviaMediaAsset.getDataSourceFactory();
            } else {
                // create data source
                drmDataSourceFactory = createDataSourceFactory(true);
            }
        }

        // Installs a listener on the factory so that every cached read adds to
        // playbackCounts.cachedRequestCount; reasons for ignoring the cache are only logged.
        if (this.dataSourceFactory instanceof CacheDataSource.Factory) {
            ((CacheDataSource.Factory)this.dataSourceFactory).setEventListener(new CacheDataSource.EventListener() {
                @Override
                public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
                    playbackCounts.cachedRequestCount++;
                }

                @Override
                public void onCacheIgnored(int reason) {
                    AviaLog.d("CachedDataSource.onCacheIgnored: " + reason);
                }
            });
        }

        return true;
    }

    protected void startExoplayer(MediaSource mediaSource) {
        // A null player means no session exists, for example after a release that came before the
        // asynchronous clipping path finished, so the source is dropped.
        if (this.player == null)
            return;
        this.player.setMediaSource(mediaSource);
        // Records how long the resource provider took, from RESOURCE_PROVIDER_INIT_TIME to this
        // point; it is skipped when no start time was recorded.
        Object resourceProviderInitTime = valueMap.get(ValueMap.RESOURCE_PROVIDER_INIT_TIME);
        if (resourceProviderInitTime != null) {
            valueMap.put(ValueMap.RESOURCE_PROVIDER_TIME, AviaTime.now() - (long)resourceProviderInitTime);
        }
        // A start position of 0 or more is honored, such as one saved by setBackgroundWithRelease;
        // -1 or lower goes to the default position.
        if (mediaAsset.getStartPosition() > -1) {
            this.player.seekTo(mediaAsset.getStartPosition());
        } else {
            seekToDefault();
        }
        // Preferences are applied before prepare, so the first track selection already honors the
        // stored audio and caption choices.
        this.initializeTrackSelection();
        this.player.setPlayWhenReady(mediaAsset.isAutoPlay());
        this.player.setVolume(getCurrentPlayerVolume());
        // preparePlayer fails once the retries are used up, and then postDone ends the session
        // instead of starting the event loop.
        if (this.preparePlayer(false)) {
            playbackStates.processTrackChange = true;
            postAutoPlay(mediaAsset.isAutoPlay());
            runEventLoop();
        } else {
            postDone();
        }
    }

    @Override
    protected void initializeTrackSelection() {
        // Builds on the player's current parameters, so settings from earlier calls persist unless
        // they are overwritten below.
        if (this.player == null)
            return;

        // setPreferredAudioLanguage (ISO 639-1 or 639-3), then setPreferredAudioRoleFlags(C.ROLE_FLAG_SUBTITLE),
        // then setPreferredTextLanguage (ISO 639-1 or 639-3, fr, fra vs fr-CA)
        TrackSelectionParameters.Builder trackSelectionParametersBuilder = this.player.getTrackSelectionParameters().buildUpon();

        AviaTrackSelection audioTrackSelection = trackSelectionMap.get(TrackSelectionTypeEnum.AUDIO);
        AviaTrackSelection captionTrackSelection = trackSelectionMap.get(TrackSelectionTypeEnum.CAPTION);

        if (audioTrackSelection != null) {
            AviaFormat audioFormat = audioTrackSelection.getAudioFormat();

            if (audioFormat != null) {
                AviaLog.d("initializeTrackSelection trackSelection for audio:" +
                        " mimeType: " +
                        audioFormat.getMimeType() +
                        "language: " +
                        audioFormat.getLanguage() +
                        "roleFlag: " +
                        audioFormat.getRoleFlags()
                );
                if (audioFormat.getMimeType() != null) {
                    trackSelectionParametersBuilder.setPreferredAudioMimeType(audioFormat.getMimeType());
                }

                String preferredAudioLanguage = audioFormat.getLanguage();

                if (preferredAudioLanguage != null) {
                    String secondaryAudioLanguage = null;

                    // A tag with a hyphen such as fr-CA adds the AviaUtil.getIsoLanguageOnly form
                    // as a second choice, so a track tagged only with the base language can still
                    // be picked; the full tag stays first.
                    if (preferredAudioLanguage.contains("-")) {
                        secondaryAudioLanguage = AviaUtil.getIsoLanguageOnly(preferredAudioLanguage);
                    }

                    if (secondaryAudioLanguage != null) {
                        trackSelectionParametersBuilder.setPreferredAudioLanguages(preferredAudioLanguage, secondaryAudioLanguage);
                    } else {
                        trackSelectionParametersBuilder.setPreferredAudioLanguage(preferredAudioLanguage);
                    }
                }

                // -1 means no role preference, and the current role preference is left in place.
                if (audioFormat.getRoleFlags() != -1) {
                    trackSelectionParametersBuilder.setPreferredAudioRoleFlags(audioFormat.getRoleFlags());
                }
            }
        }

        if (config.getPreferredVideoMimeTypes() != null) {
            trackSelectionParametersBuilder.setPreferredVideoMimeTypes(config.preferredVideoMimeTypes);
        }

        // Without a caption selection, track type 3 is disabled. updateTrackGroupMap files that
        // type as CAPTION, so no text renders by default.
        if ( captionTrackSelection == null ) {
            trackSelectionParametersBuilder.setTrackTypeDisabled(3, true);
        } else {
            AviaFormat captionFormat = captionTrackSelection.getCaptionFormat();
            String preferredTextLanguage = null;
            if (captionFormat != null)
                preferredTextLanguage = captionFormat.getLanguage();

            // A caption selection with a non-empty language sets text language preferences, with
            // the same base-language fallback as audio. A selection whose format is null leaves
            // the text settings unchanged.
            if (!TextUtils.isEmpty(preferredTextLanguage)) {
                String secondaryTextLanguage = null;
                if (preferredTextLanguage.contains("-")) {
                    secondaryTextLanguage = AviaUtil.getIsoLanguageOnly(preferredTextLanguage);
                }

                if (secondaryTextLanguage != null) {
                    trackSelectionParametersBuilder.setPreferredTextLanguages(preferredTextLanguage, secondaryTextLanguage);
                } else {
                    trackSelectionParametersBuilder.setPreferredTextLanguage(preferredTextLanguage);
                }
            } else if (captionFormat != null && captionFormat.getLanguage() == null && captionFormat.getMimeType() == null){
                // Disable Captions & Subtitles Rendering if Caption Format is null
                trackSelectionParametersBuilder.setTrackTypeDisabled(3, true);
            }
        }

        this.player.setTrackSelectionParameters(trackSelectionParametersBuilder.build());
    }

    /**
     * Event Loop to run Playback states and fetch certain player events
     */
    protected void runEventLoop() {
        // Each call posts a new self-rescheduling task on the handler from _getHandler(true). The
        // try block returns right after posting, so the Stopped log and the thread-count decrement
        // happen at once, not when the loop ends.
        try {
            _incrementThreadCount();
            AviaLog.d("Running: " + this.getPlayerId());
            playbackStates.backgrounded = false;
            // Processes player events about every 500 ms while the player is active.
            Runnable eventLoopRunnable = new Runnable() {
                public void run() {
                    long processTime = AviaTime.now();
                    try {
                        // While backgrounded, the loop keeps ticking but skips processing. An
                        // exception from processing is sent as a fatal internal error and does not
                        // stop the loop.
                        if (!isBackgrounded()) {
                            processPlayerEvents();
                        }
                    } catch (Exception e) {
                        _sendException(true, new AviaError.InternalPlayerError("Error in Avia Event Loop", new AviaInternalException(e)));
                    }
                    if (isActive()) {
                        // The delay subtracts the time spent: processing that took 120 ms gives a
                        // 380 ms wait. Processing over 500 ms gives a negative delay, and Handler
                        // then runs the task as soon as possible. The loop stops once isActive
                        // sees a null player.
                        _getHandler(true).postDelayed(this, 500 - (AviaTime.now() - processTime));
                    }
                }
            };
            _getHandler(true).post(eventLoopRunnable);
        } catch (Exception e) {
            AviaLog.e(e);
        } finally {
            AviaLog.d("Stopped: " + this.getPlayerId());
            _decrementThreadCount();
        }
    }

    @Override
    protected void adjustBitrate(long bitrate) {
        // Starts from freshly rebuilt config parameters and caps the max video bitrate, narrowed
        // to int, replacing any configured maximum.
        TrackSelectionParameters.Builder params = _getTrackSelectionParameters().buildUpon();
        params.setMaxVideoBitrate((int) bitrate);
        trackSelector.setParameters(params.build());
    }

    @Override
    protected void setScalingModeInternal(Config.VideoScalingMode videoScalingMode) {
        // Must only run with a player, since there is no null check. DEFAULT and FIT both map to
        // mode 1 and CROP to mode 2; a null mode behaves like DEFAULT.
        if (videoScalingMode == null) {
            this.player.setVideoScalingMode(1);
            return;
        }


        switch (videoScalingMode) {
            case DEFAULT:
                this.player.setVideoScalingMode(1);
                break;
            case FIT:
                this.player.setVideoScalingMode(1);
                break;
            case CROP:
                this.player.setVideoScalingMode(2);
                break;
        }
    }

    @Override
    public void setScalingMode(Config.VideoScalingMode videoScalingMode) {
        if (this.player != null) {
            // Deferred to the main thread. The call is ignored when no player exists; _start
            // applies config.getScalingMode() when it builds one.
            runInMainThread(() -> setScalingModeInternal(videoScalingMode), 0L);
        }
    }

    @Override
    public void setTrackSelections(Map<TrackSelectionTypeEnum, AviaTrackSelection> newTrackSelectionMap) {
        // The new and stored selections are compared per type with Objects.equals, which relies on
        // AviaTrackSelection's equals.
        AviaTrackSelection newCaptionTrackSelection = newTrackSelectionMap.get(TrackSelectionTypeEnum.CAPTION);
        AviaTrackSelection currentCaptionTrackSelection = trackSelectionMap.get(TrackSelectionTypeEnum.CAPTION);
        AviaLog.d("setTrackSelections TrackSelectionType: CAPTION currentCaptionTrackSelection: " +
                currentCaptionTrackSelection +
                " newCaptionTrackSelection: " +
                newCaptionTrackSelection
        );
        boolean captionSame = Objects.equals(currentCaptionTrackSelection, newCaptionTrackSelection);

        AviaTrackSelection newAudioTrackSelection = newTrackSelectionMap.get(TrackSelectionTypeEnum.AUDIO);
        AviaTrackSelection currentAudioTrackSelection = trackSelectionMap.get(TrackSelectionTypeEnum.AUDIO);
        AviaLog.d("setTrackSelections TrackSelectionType: AUDIO currentAudioTrackSelection: " +
                currentAudioTrackSelection + " newAudioTrackMap: " +
                newAudioTrackSelection
        );
        boolean audioSame = Objects.equals(currentAudioTrackSelection, newAudioTrackSelection);

        AviaTrackSelection newVideoTrackSelection = newTrackSelectionMap.get(TrackSelectionTypeEnum.VIDEO);
        AviaTrackSelection currentVideoTrackSelection = trackSelectionMap.get(TrackSelectionTypeEnum.VIDEO);
        AviaLog.d("setTrackSelections TrackSelectionType: VIDEO currentVideoTrackSelection: " +
                currentVideoTrackSelection + " newVideoTrackSelection: " +
                newVideoTrackSelection
        );
        boolean videoSame = Objects.equals(currentVideoTrackSelection, newVideoTrackSelection);

        // Any difference replaces the whole map under its lock, so a type missing from the new map
        // is dropped even if it did not change.
        if (!captionSame || !audioSame || !videoSame) {
            synchronized (trackSelectionMap) {
                trackSelectionMap.clear();
                trackSelectionMap.putAll(newTrackSelectionMap);
            }
        }

        // Only changed types are reapplied, and only with a live player. Without one, the stored
        // map takes effect when initializeTrackSelection runs in startExoplayer.
        if (this.player != null) {
            if (!captionSame) {
                selectCaptionTrack(true);
            }
            if (!audioSame) {
                selectAudioTrack(true);
                postAudioSwitched();
            }
            if (!videoSame) {
                selectVideoTrack(true);
            }
        }
    }


    @Override
    protected void selectTrack(TrackSelectionTypeEnum trackType, TrackIndex trackIndex, boolean fromUser) {
        AviaLog.d("SelectTrack trackType: " + trackType + ", trackIndex: " + trackIndex + ", fromUser: " + fromUser);
        // Runs on the main thread and refreshes playerInfo first. A TrackIndex with both ids at 0
        // or more picks one format. A non-negative group with format -1 disables captions, mutes
        // audio or returns video to automatic selection. Any other index changes nothing beyond
        // that refresh.
        runInMainThread(() -> {

            AviaResourceProvider resourceProvider = _getResourceProvider();
            if (this.player == null || resourceProvider == null)
                return;

            populatePlayerInfoFromPlayer(resourceProvider);

            TrackSelectionParameters.Builder trackSelectionParametersBuilder = this.player.getTrackSelectionParameters().buildUpon();
            // Locks playerInfo, the same monitor that populatePlayerInfoFromPlayer and
            // selectBestAudioTrack take, while reading trackGroupMap.
            if (trackIndex.getGroupId() >= 0 && trackIndex.getFormatId() >= 0 && trackGroupMap != null) {
                synchronized (playerInfo) {
                    List<Tracks.Group> trackGroupList = trackGroupMap.get(trackType);
                    if (trackGroupList != null) {

                        // An index past the group list, or past the group's track count, returns
                        // silently; this can happen when the track groups changed after the index
                        // was built.
                        if (trackIndex.getGroupId() >= trackGroupList.size() || trackIndex.getFormatId() >= trackGroupList.get(trackIndex.getGroupId()).length)
                            return;

                        Format format = trackGroupList.get(trackIndex.getGroupId()).getMediaTrackGroup().getFormat(trackIndex.getFormatId());

                        switch (trackType) {
                            case CAPTION:
                                AviaLog.d("Caption Track Selection: " + format);
                                applyTextTrackSelectionParameters(trackSelectionParametersBuilder, format, trackGroupList, trackIndex);
                                break;
                            case AUDIO:
                                AviaLog.d( "Audio Track Selection: " + format);
                                // Audio overrides are cleared and the type re-enabled before the
                                // new override is set. When the format is not found in the current
                                // tracks, language, role and MIME preferences are used instead.
                                trackSelectionParametersBuilder.clearOverridesOfType(1);
                                trackSelectionParametersBuilder.setTrackTypeDisabled(1, false);
                                TrackSelectionOverride audioOverride = buildTrackSelectionOverride(1, format);
                                if (audioOverride != null) {
                                    trackSelectionParametersBuilder.setOverrideForType(audioOverride);
                                } else {
                                    trackSelectionParametersBuilder.setPreferredAudioLanguage(format.language)
                                            .setPreferredAudioRoleFlags(format.roleFlags)
                                            .setPreferredAudioMimeType(AviaUtil.getMimeType(format));
                                }
                                break;
                            case VIDEO:
                                trackSelectionParametersBuilder.clearOverridesOfType(2);
                                // A found video override pins one rendition and sets abrOff; a
                                // format not in the current tracks leaves the video selection
                                // unchanged.
                                TrackSelectionOverride videoOverride = buildTrackSelectionOverride(2, format);
                                if (videoOverride != null) {
                                    trackSelectionParametersBuilder.setOverrideForType(videoOverride);
                                    this.abrOff = true;
                                }
                                break;
                            default:
                                break;
                        }

                        // Only user choices are stored back into trackSelectionMap and clear the
                        // visible caption cues. Automatic picks change the player but not the
                        // stored preference.
                        if (fromUser) {
                            clearCaptionCues();

                            synchronized (trackSelectionMap) {
                                switch (trackType) {
                                    case CAPTION:
                                        AviaTrackSelection aviaTrackSelection = new AviaTrackSelection();
                                        aviaTrackSelection.setCaptionFormat(createAviaFormat(format, true));
                                        trackSelectionMap.put(trackType, aviaTrackSelection);
                                        break;
                                    case AUDIO:
                                        // Audio and video store the AviaFormat from playerInfo
                                        // whose TrackIndex equals the requested one; with no such
                                        // entry, nothing is stored.
                                        Map<AviaFormat, TrackIndex> audioTrackMap = getPlayerInfo().getAudioTracks();
                                        if (audioTrackMap != null) {
                                            for (AviaFormat aviaFormat : audioTrackMap.keySet()) {
                                                if (trackIndex.equals(audioTrackMap.get(aviaFormat))) {
                                                    AviaTrackSelection aviaTrackSelection1 = new AviaTrackSelection();
                                                    aviaTrackSelection1.setAudioFormat(aviaFormat);
                                                    trackSelectionMap.put(trackType, aviaTrackSelection1);
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    case VIDEO:
                                        Map<AviaFormat, TrackIndex> videoMap = getPlayerInfo().getVideoTracks();
                                        if (videoMap != null) {
                                            for (AviaFormat aviaFormat : videoMap.keySet()) {
                                                if (trackIndex.equals(videoMap.get(aviaFormat))) {
                                                    AviaTrackSelection aviaTrackSelection2 = new AviaTrackSelection();
                                                    aviaTrackSelection2.setVideoFormat(aviaFormat);
                                                    trackSelectionMap.put(trackType, aviaTrackSelection2);
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                        // The parameters are applied and the change posted only when the group
                        // list for this type exists.
                        this.player.setTrackSelectionParameters(trackSelectionParametersBuilder.build());
                        postTracksChangedDelayed(trackType, createAviaFormat(format, true));
                    }
                }
            } else if (trackIndex.getGroupId() >= 0 && trackIndex.getFormatId() == -1 && trackGroupMap != null) {
                switch (trackType) {
                    case CAPTION:
                        // Disable Caption Track
                        if (fromUser) {
                            // Disabling also clears text preferences, so that a later automatic
                            // selection does not pick a language again; without fromUser, only the
                            // stored selection is removed.
                            trackSelectionParametersBuilder.clearOverridesOfType(3)
                                    .setTrackTypeDisabled(3, true)
                                    .setPreferredTextLanguage(null)
                                    .setPreferredTextRoleFlags(0)
                                    .setSelectUndeterminedTextLanguage(false);
                            clearCaptionCues();
                            postTracksChangedDelayed(trackType, null);
                        }

                        // The stored caption selection is removed whether or not the call came
                        // from the user.
                        synchronized (trackSelectionMap) {
                            trackSelectionMap.remove(TrackSelectionTypeEnum.CAPTION);
                        }
                        break;
                    case AUDIO:
                        // An audio -1 index only sets the volume to 0 and changes no track
                        // parameters; playbackStates.muted is not updated.
                        player.setVolume(0);
                        break;
                    case VIDEO:
                        // Reset tracks to Auto
                        trackSelectionParametersBuilder.clearOverridesOfType(2);
                        this.abrOff = false;
                        postTracksChangedDelayed(trackType, null);
                        break;
                }

                this.player.setTrackSelectionParameters(trackSelectionParametersBuilder.build());
                this.playerEventListener.onTracksChanged(player.getCurrentTracks());
            }
        }, 0);
    }

    /**
     * This method should post onTicker Event.
     * This method should also handle the Buffering time out exception.
     */
    @Override
    protected void processPlayerEvents() {

        // The gap between ticks is recorded; ticks at 10,000 and 10,510 give 510 ms. While
        // lastTickerTime is -1 or lower, nothing is recorded.
        long tickerTime = AviaTime.now();

        if (playbackTimes.lastTickerTime > -1) {
            getPlayerInfo().setTickerTimeDiff(tickerTime - playbackTimes.lastTickerTime);
        }
        postTicker();

        playbackTimes.lastTickerTime = tickerTime;

        if(playbackStates.buffering) {
            checkLiveWindow();

            if (config.getBufferingTimeout() > 0L) {

                // -1 means no buffering start was recorded. Once buffering exceeds the timeout,
                // the fatal error is sent again on every tick while buffering continues and the
                // start time is unchanged.
                if (playbackTimes.bufferingStartTime > -1 && (AviaTime.now() - playbackTimes.bufferingStartTime > config.getBufferingTimeout())) {
                    _sendException(true,
                            new AviaError.BufferingTimeoutError("Buffering Timeout Exceeded " + config.getBufferingTimeout() + "ms", null));
                }

            }
        }

        AviaResourceProvider resourceProvider = _getResourceProvider();
        if (resourceProvider != null) {
            populatePlayerInfoFromPlayer(resourceProvider);

            populatePlayerInfoFromResourceProvider(resourceProvider);

            // While a best audio track is recorded, the best-audio choice is re-run on every tick
            // as a non-user selection.
            if (playerInfo.getBestAudioTrack()!=null)
                selectBestAudioTrack(playerInfo, false);

            // The provider advances only while playing, except for DVR content, which advances
            // even when paused.
            if (isPlaying()) {
                resourceProvider.progress();
            } else {
                AviaBaseResourceConfiguration aviaBaseResourceConfiguration = resourceProvider.getResourceConfiguration();
                if (aviaBaseResourceConfiguration != null && aviaBaseResourceConfiguration.getContentType() == ContentType.DVR) {
                    resourceProvider.progress();
                }
            }
        }

        logPlayerState();
    }

    @Override
    protected void logPlayerState() {
        long currentTime = AviaTime.now();
        // Logging is throttled to once per 5000 ms, and the timestamp is updated only when a log
        // is written.
        if (currentTime - playbackTimes.lastPlayerLogTime < 5000) {
            return;
        }
        boolean isLive = player.isCurrentMediaItemLive();
        long availableBuffer = player.getTotalBufferedDuration();
        long videoBitrate = -1;
        long audioBitrate = -1;
        String videoResolution = "Unknown";
        long bufferInBytes = -1;

        // Bitrates, resolution and bytes stay at -1 or Unknown unless both a video and an audio
        // format are present.
        if (player.getVideoFormat() != null && player.getAudioFormat() != null) {
            videoBitrate = player.getVideoFormat().bitrate;
            audioBitrate = player.getAudioFormat().bitrate;
            videoResolution = player.getVideoFormat().width +"X" + player.getVideoFormat().height;
            long bitrate = videoBitrate + audioBitrate;
            // Estimated buffered bytes are whole buffered seconds times the combined bitrate over
            // 8. For 12,500 ms with 3,000,000 video and 128,000 audio bits per second, that is 12
            // × 391,000 = 4,692,000 bytes; the half second is lost to integer division.
            bufferInBytes = (availableBuffer/1000L)*(bitrate /8);
        }

        JSONObject msg = new JSONObject();
        try {
            msg.put("message", "onProcessPlayerEvents")
                    .put("attributes", new JSONObject().put("State", Player.INSTANCE.getStateString(player.getPlaybackState()))
                            .put("isPlaying", player.isPlaying())
                            .put("Duration", player.getDuration())
                            .put("ContentPosition", getPlayerInfo().getContentPosition())
                            .put("CurrentPosition", player.getCurrentPosition())
                            .put("BufferedDuration", player.getTotalBufferedDuration())
                            .put("BufferedPosition", player.getBufferedPosition())
                            .put("BufferedBytes", bufferInBytes )
                            .put("BufferedPercent", player.getBufferedPercentage())
                            .put("EffectiveBitrate", bandwidthMeter.getBitrateEstimate() )
                            .put("VideoResolution", videoResolution)
                            .put("VideoBitrate", videoBitrate)
                            .put("AudioBitrate", audioBitrate)
                            .put("IsLive", isLive)
                            .put("LiveOffset", isLive ? player.getCurrentLiveOffset() : 0)
                            .put("ManifestDuration", playerInfo.getManifestDuration())
                            .put("PlayerId", this.getPlayerId())
                    );
        } catch (Exception e) {
            // A JSON failure is logged, and the partly filled message is still written below.
            AviaLog.e("Error in logPlayerState: " + e.getMessage());
        }

        AviaLog.d(msg.toString());
        playbackTimes.lastPlayerLogTime = currentTime;
    }


    @Override
    protected void populatePlayerInfoFromPlayer(AviaResourceProvider resourceProvider) {
        if (this.player == null) {
            return;
        }
        // All fields are written under the playerInfo lock, so readers such as selectTrack see one
        // consistent snapshot.
        synchronized (playerInfo) {

            // Without a thumbnail handler, a default StorageSize is reported.
            StorageSize storageSize = new StorageSize();
            if (thumbnailHandler != null)
                storageSize = thumbnailHandler.getMemoryUsage();

            Runtime runtime = Runtime.getRuntime();
            playerInfo.setDebug(isDebug());
            playerInfo.setBuffering(playbackStates.buffering);
            playerInfo.setSpeed(playbackStates.playbackSpeed);
            // Memory usage is the JVM heap in use, total minus free, not the player's own share of
            // it.
            playerInfo.setMemoryUsage(runtime.totalMemory() - runtime.freeMemory());
            playerInfo.setThumbnailMemoryUsage(storageSize.getMemoryUsage());
            playerInfo.setResourceConfiguration(getResourceConfiguration());
            playerInfo.setPlaying(player.isPlaying());
            playerInfo.setBufferSize(player.getTotalBufferedDuration());
            playerInfo.setBufferedPosition(player.getBufferedPosition());


            playerInfo.setMuted(player.getVolume() == 0.0f);
            // Player volume 0.0..1.0 is reported as 0..100, so 0.4 becomes 40.
            playerInfo.setVolume(Float.valueOf(player.getVolume() * 100.0f).intValue());
            playerInfo.setStartPlayback(player.isPlaying());

            // Live offset comes from the player only for a live resource configuration; all other
            // content reports 0.
            if (resourceProvider != null && resourceProvider.getResourceConfiguration() != null &&
                    resourceProvider.getResourceConfiguration().isLive()) {
                playerInfo.setLiveOffset(player.getCurrentLiveOffset());
            } else {
                playerInfo.setLiveOffset(0);
            }

            playerInfo.setBitrateEstimate(bandwidthMeter.getBitrateEstimate());

            // The previous video format is read before it is overwritten. A change from null to a
            // format marks the first video format seen, and the frame size is then replayed
            // through the listener.
            AviaFormat currentVideoFormat = playerInfo.getVideoFormat();
            Format lastVideoFormat = player.getVideoFormat();

            playerInfo.setVideoFormat(createAviaFormat(lastVideoFormat, true));

            if (playerEventListener != null && currentVideoFormat == null && lastVideoFormat != null && playerInfo.getVideoFormat() != null) {
                // Update PlayerInfo Dimensions
                AviaFrameSize frameSize = playerInfo.getFrameSize();
                if (frameSize != null) {
                    playerEventListener.onVideoSizeChanged(new VideoSize(frameSize.getWidth(), frameSize.getHeight()));
                }
            }

            // The frame rate is taken from the format only while it is still -1.0;
            // FrameMetadataListener also sets it for each frame.
            if (lastVideoFormat != null && playerInfo.getFrameRate() == -1.0) {
                playerInfo.setFrameRate(lastVideoFormat.frameRate);
            }

            long aviaFormatTotalBitrate = -1;

            // Color and bitrate handling needs a positive video bitrate. With color info, HDR
            // follows the codec string or the AviaFormat's own check, and a color range value of 1
            // is reported as full range.
            if (lastVideoFormat != null && lastVideoFormat.bitrate > 0) {

                if (lastVideoFormat.colorInfo != null) {
                    ColorInfo colorInfo = lastVideoFormat.colorInfo;
                    boolean isDvCodec = playerInfo.getVideoFormat() != null && playerInfo.getVideoFormat().isDolbyVision();
                    boolean sugestsHdr = AviaUtil.codecStringSuggestsHDR(lastVideoFormat.codecs) || isDvCodec;
                    String colorSpaceName = AviaUtil.getColorSpaceName(colorInfo.colorSpace);
                    playerInfo.setHdr(sugestsHdr);
                    playerInfo.setColorSpace(colorSpaceName);
                    playerInfo.setColorRangeFull(colorInfo.colorRange == 1);
                } else {
                    // Without color info, HDR is reported only when the device supports HDR and
                    // the MIME type is the single HDR type tested below.
                    playerInfo.setHdr(false);
                    playerInfo.setColorSpace(null);
                    playerInfo.setColorRangeFull(false);
                    AviaDeviceCapabilities deviceCapabilities = AviaDeviceCapabilities.getInstance(context);
                    if (playerInfo.getVideoFormat() != null) {
                        if (deviceCapabilities.supportsHdr()) {
                            String mimeType = AviaUtil.getMimeType(lastVideoFormat);
                            if (mimeType != null && mimeType.equalsIgnoreCase("video/dolby-vision")) {
                                playerInfo.setHdr(true);
                            }
                        }
                    }
                }

                // A bitrate switch event is posted for the first value and again for each change.
                if (playbackStates.previousVideoBitrate == -1L || playbackStates.previousVideoBitrate != lastVideoFormat.bitrate) {
                    postBitrateSwitchVideo(lastVideoFormat.bitrate);
                    playbackStates.previousVideoBitrate = lastVideoFormat.bitrate;
                }

                // The combined bitrate starts from the video bitrate and adds audio; 3,000,000
                // plus 128,000 gives 3,128,000. It is stored only when it differs from the last
                // stored total.
                aviaFormatTotalBitrate = lastVideoFormat.bitrate;
            }

            Format lastAudioFormat = player.getAudioFormat();
            playerInfo.setAudioFormat(createAviaFormat(lastAudioFormat, true));
            if (lastAudioFormat != null && lastAudioFormat.bitrate > 0) {
                if (playbackStates.previousAudioBitrate == -1L || playbackStates.previousAudioBitrate != lastAudioFormat.bitrate) {
                    postBitrateSwitchAudio(lastAudioFormat.bitrate);
                    playbackStates.previousAudioBitrate = lastAudioFormat.bitrate;
                }

                aviaFormatTotalBitrate += lastAudioFormat.bitrate;
            }

            if (aviaFormatTotalBitrate != -1L && playbackStates.previousCombinedBitrate != aviaFormatTotalBitrate) {
                getPlayerInfo().setCombinedBitrate(aviaFormatTotalBitrate);
                playbackStates.previousCombinedBitrate = aviaFormatTotalBitrate;
            }

            // contentType comes from createMediaItem. Live reports the listener's playback
            // duration as its position, with no duration and the live edge set. DVR uses the
            // content duration and VOD the full duration; either is reported as -1 while it is
            // negative.
            switch(contentType) {
                case LIVE:
                    playerInfo.setAbsolutePosition(playerEventListener.getPlaybackDuration());
                    playerInfo.setAbsoluteDuration(-1L);
                    playerInfo.setLiveEdge(true);
                    break;
                case DVR:
                    playerInfo.setAbsolutePosition(player.getCurrentPosition());
                    long contentDuration = player.getContentDuration();
                    playerInfo.setAbsoluteDuration((contentDuration >= 0L) ? contentDuration : -1L);
                    break;
                case VOD:
                    playerInfo.setAbsolutePosition(player.getCurrentPosition());
                    long duration = player.getDuration();
                    playerInfo.setAbsoluteDuration((duration >= 0L) ? duration : -1L);
                    break;
            }

            if (playbackStates.postDuration) {
                // The event returns the new flag, so the duration is offered on each tick until
                // sendDurationReadyEvent returns false.
                playbackStates.postDuration = sendDurationReadyEvent(playerInfo.getAbsoluteDuration());
            }
        }
    }

    /**
     * Disables mixed audio adaptiveness when an audio track is selected, otherwise enables it for E-AC3 audio
     */
    @Override
    public void _enableAutoDolbyAdaptation() {
        // Acts only when a player exists, automatic premium audio switching is enabled and the
        // selection map exists.
        if (this.player == null)
            return;

        if (!config.isEnableAutoPremiumAudioSwitch()) {
            return;
        }

        if (trackSelectionMap == null) {
            return;
        }

        // With a stored audio choice, mixed MIME type and mixed decoder adaptiveness are both
        // turned off, but only when both are currently on.
        AviaTrackSelection audioSelection = trackSelectionMap.get(TrackSelectionTypeEnum.AUDIO);
        if (audioSelection != null && audioSelection.getAudioFormat() != null) {
            DefaultTrackSelector.Parameters params = this.trackSelector.getParameters();

            boolean changeApplied = params.allowAudioMixedMimeTypeAdaptiveness && params.allowAudioMixedDecoderSupportAdaptiveness;
            if (!changeApplied) {
                return;
            }

            TrackSelectionParameters.Builder trackSelectionParametersBuilder = this.trackSelector.getParameters().buildUpon()
                    .setAllowAudioMixedMimeTypeAdaptiveness(false)
                    .setAllowAudioMixedDecoderSupportAdaptiveness(false);
            this.trackSelector.setParameters(trackSelectionParametersBuilder.build());

        } else {
            // apply dolby auto adaptive - during initialization
            AviaFormat currentAudioFormat = this.playerInfo.getAudioFormat();
            // Without a stored choice, both mixed adaptiveness flags are turned on only when the
            // playing audio is E-AC3 or E-AC3-JOC and neither flag is on yet.
            if (currentAudioFormat != null && currentAudioFormat.getMimeType() != null &&
                    (currentAudioFormat.getMimeType().equalsIgnoreCase("audio/eac3-joc") ||
                            currentAudioFormat.getMimeType().equalsIgnoreCase("audio/eac3"))) {
                DefaultTrackSelector.Parameters params = this.trackSelector.getParameters();
                boolean changeApplied = params.allowAudioMixedMimeTypeAdaptiveness || params.allowAudioMixedDecoderSupportAdaptiveness;
                if (changeApplied) {
                    return;
                }
                TrackSelectionParameters.Builder trackSelectionParametersBuilder = this.trackSelector.getParameters().buildUpon()
                        .setAllowAudioMixedMimeTypeAdaptiveness(true)
                        .setAllowAudioMixedDecoderSupportAdaptiveness(true);
                this.trackSelector.setParameters(trackSelectionParametersBuilder.build());
            }
        }
    }


    /**
     * Returns the current Ad
     * @return AviaAd
     */
    @Override
    public AviaAd getAd() {
        // An ad is returned only while the provider reports being in one.
        if (this.player != null) {
            AviaResourceProvider resourceProvider = _getResourceProvider();
            if (resourceProvider != null && resourceProvider.isInAd()) {
                return resourceProvider.getAd();
            }
        }
        return null;
    }

    /**
     * Returns the Track Selection Type Map
     * @param trackType TrackSelectionTypeEnum
     * @return Map
     */
    @Override
    protected ImmutableMap<AviaFormat, TrackIndex> getTrackMap(TrackSelectionTypeEnum trackType) {
        // Builds the AviaFormat-to-TrackIndex map for one track type from trackGroupMap. A format
        // counts as selected only when both its group and its track are selected.
        Map<AviaFormat, TrackIndex> trackMap = new HashMap<>();
        List<Tracks.Group> groups = trackGroupMap.get(trackType);
        if (groups != null) {

            List<Long> bitrates = null;

            if (trackType == TrackSelectionTypeEnum.VIDEO) {
                bitrates = new ArrayList<>();
            }

            // Duplicates are found by an identifier string: captions use id|selectionFlags, audio
            // id|roleFlags, and video the id alone. Two audio formats with the same id and role
            // flags 0 and 512 are both kept, while a repeat of the same id and flags keeps only
            // the first.
            List<String> idSet = new ArrayList<>();

            long maxVideoHeight = -1;

            for (int i=0; i < groups.size(); i++) {
                for ( int j=0; j < groups.get(i).length; j++ ) {
                    Format format = groups.get(i).getMediaTrackGroup().getFormat(j);

                    String mimeType = AviaUtil.getMimeType(format);
                    TrackIndex trackIndex = new TrackIndex(i, j);
                    AviaFormat aviaFormat = createAviaFormat(format, groups.get(i).isSelected() && groups.get(i).isTrackSelected(j));

                    switch (trackType) {
                        case CAPTION:
                            if (MimeTypes.INSTANCE.isText(mimeType) && aviaFormat != null) {
                                String captionIdentifier = String.format("%s|%s", aviaFormat.getId(), aviaFormat.getSelectionFlags());
                                // A caption with a null id is always added, without deduplication,
                                // while a caption with an empty id is skipped.
                                if (aviaFormat.getId() != null) {
                                    if (!aviaFormat.getId().isEmpty() && !idSet.contains(captionIdentifier)) {
                                        trackMap.put(aviaFormat, trackIndex);
                                        idSet.add(captionIdentifier);
                                    }
                                } else {
                                    trackMap.put(aviaFormat, trackIndex);
                                }
                            }
                            break;
                        case AUDIO:
                            // Audio and video formats need a supported MIME type and a non-empty
                            // id.
                            if (MimeTypes.INSTANCE.isAudio(mimeType) && isSupported(mimeType) && aviaFormat != null) {
                                String audioIdentifier = String.format("%s|%s", aviaFormat.getId(), aviaFormat.getRoleFlags());
                                if (aviaFormat.getId() != null && !aviaFormat.getId().isEmpty() && !idSet.contains(audioIdentifier)) {
                                    trackMap.put(aviaFormat, trackIndex);
                                    idSet.add(audioIdentifier);
                                }
                            }
                            break;
                        case VIDEO:
                            if (MimeTypes.INSTANCE.isVideo(mimeType) && isSupported(mimeType) && aviaFormat != null) {
                                String videoIdentifier = String.format("%s|%s", aviaFormat.getId(), "");
                                if (aviaFormat.getId() != null && !aviaFormat.getId().isEmpty() && !idSet.contains(videoIdentifier)) {
                                    trackMap.put(aviaFormat, trackIndex);
                                    idSet.add(videoIdentifier);
                                    //calculate bitrate and height
                                    if (!bitrates.contains(aviaFormat.getBitrate())) {
                                        // Distinct video bitrates and the tallest height are
                                        // gathered to produce the min, max and height limits
                                        // written to playerInfo below.
                                        bitrates.add(aviaFormat.getBitrate());
                                    }
                                    if (aviaFormat.getHeight() > maxVideoHeight ) {
                                        maxVideoHeight = aviaFormat.getHeight();
                                    }

                                }
                            }
                            break;
                    }
                }
            }

            AviaPlayerInfo pInfo = getPlayerInfo();
            // bitrates
            if (bitrates!=null && !bitrates.isEmpty()) {
                // After sorting ascending, the last entry is the max and the first the min;
                // 800,000, 3,000,000 and 1,500,000 give min 800,000 and max 3,000,000.
                Collections.sort(bitrates);
                pInfo.setMaxBitrate(bitrates.get(bitrates.size() - 1));
                pInfo.setMinBitrate(bitrates.get(0));
            }
            // max video height
            if (trackType == TrackSelectionTypeEnum.VIDEO) {
                // With no usable video formats, this writes -1.
                pInfo.setMaxVideoSize((int) maxVideoHeight);
            }
        }
        // An immutable copy is returned; its iteration order follows the HashMap, not track order.
        return ImmutableMap.copyOf(trackMap);
    }

    protected AviaFormat createAviaFormat(Format format, boolean isTrackSelected) {
        // Returns null for a null format or for one whose MIME type is not text, audio or video,
        // and callers treat null as skip. Negative bitrates become -1.
        if (format == null) {
            return null;
        }
        String mimeType = AviaUtil.getMimeType(format);
        if (MimeTypes.INSTANCE.isText(mimeType)) {
            return new AviaFormat(
                    format.id,
                    mimeType,
                    format.language == null ? defaultLanguage : format.language,
                    format.roleFlags,
                    format.label,
                    format.bitrate >= 0 ? format.bitrate : -1L,
                    format.codecs,
                    format.width,
                    format.height,
                    -1,
                    isTrackSelected,
                    format.selectionFlags,
                    AviaUtil.isEmbeddedCaptions(mimeType)
            );
        } else if (MimeTypes.INSTANCE.isAudio(mimeType)) {
            String language = format.language;
            // Audio without a language falls back to defaultLanguage, or to DEFAULT_AUDIO_LANGUAGE
            // when that is null or empty. Text and video fall back to defaultLanguage only, which
            // may be null.
            if (language == null) {
                language = (defaultLanguage == null || defaultLanguage.isEmpty()) ? DEFAULT_AUDIO_LANGUAGE : defaultLanguage;
            }
            // Audio carries the channel count and no embedded-captions flag, while text and video
            // pass -1 channels.
            return new AviaFormat(
                    format.id,
                    mimeType,
                    language,
                    format.roleFlags,
                    format.label,
                    format.bitrate >= 0 ? format.bitrate : -1L,
                    format.codecs,
                    format.width,
                    format.height,
                    format.channelCount,
                    isTrackSelected,
                    format.selectionFlags
            );
        } else if (MimeTypes.INSTANCE.isVideo(mimeType)) {
            return new AviaFormat(
                    format.id,
                    mimeType,
                    format.language == null ? defaultLanguage : format.language,
                    format.roleFlags,
                    format.label,
                    format.bitrate >= 0 ? format.bitrate : -1L,
                    format.codecs,
                    format.width,
                    format.height,
                    -1,
                    isTrackSelected,
                    format.selectionFlags,
                    AviaUtil.isEmbeddedCaptions(mimeType)
            );
        }
        return null;
    }


    /**
     * Cleanup of  Player Resources
     */
    @Override
    protected void releaseResources() {
        // Drops references built by _start and createMediaSourceFactory, so the next _start
        // rebuilds the load control and bandwidth meter. The player itself is nulled in release,
        // which calls this only after a done event.
        resourceProvider = null;
        // Manifest
        this.manifestParser = null;
        // DRM
        this.drmSessionManager = null;
        this.currentVideoInputFormat = null;
        this.bandwidthMeter = null;
        this.loadControl = null;
        this.dataSourceFactory = null;
        this.innovidAdHandler = null;
        this.branelioAdHandler = null;
        this.thisInstance = null;
        this.playerEventListener = null;

        this.playbackHandlers.destroy();

        if (this.thumbnailHandler != null) {
            this.thumbnailHandler.reset();
            this.thumbnailHandler = null;
        }
    }

    /**
     * Returns the MediaSourceFactory
     * @return MediaSource.Factory
     */
    protected MediaSource.Factory createMediaSourceFactory() {
        // Needs a resource configuration and a mediaItem with a MIME type. Without them, a fatal
        // Media Item Error is sent and null returned; _start then sends postDone, and play skips
        // the start.
        AviaPlayerInfo pInfo = getPlayerInfo();
        AviaBaseResourceConfiguration resourceConfig = getResourceConfiguration();
        if (resourceConfig == null || this.mediaItem.localConfiguration == null || this.mediaItem.localConfiguration.mimeType == null) {
            _sendException(true, new AviaError.InternalPlayerError("Media Item Error", null));
            return null;
        }

        // The last URI statistic is set only when the configuration supplies no data source.
        if (resourceConfig.getDataSource() == null) {
            pInfo.getStatistics().setLastUri(this.mediaItem.localConfiguration.uri.toString());
        }

        pInfo.getStatistics().setLastUriTime(-1);

        MediaSource.Factory mediaSourceFactory;
        // The MIME strings compared here are the ones createMediaItem sets, so the branch follows
        // the asset's video format or its detected content type.
        if ("application/dash+xml".equals(mediaItem.localConfiguration.mimeType)) {
            pInfo.setManifestType(ContentAssetType.CONTENT_ASSET_TYPE_DASH);
            // For CAE, DASH chunks come from AviaDashChunkSource, using the estimator that
            // prepareTrackSelector created for this DASH item.
            if (config.getAbrType() == AbrType.CAE_BITRATE_ESTIMATE_DRIVEN) {
                AviaDashChunkSource.Factory dashChunkSourceFactory =
                        new AviaDashChunkSource.Factory(this.dataSourceFactory, bitrateFactorEstimator);
                mediaSourceFactory = new DashMediaSource.Factory(dashChunkSourceFactory, this.dataSourceFactory);
            } else {
                mediaSourceFactory = new DashMediaSource.Factory(this.dataSourceFactory);
            }
            // The parser is both kept as manifestParser, for the clipping lookup, and installed on
            // the factory.
            manifestParser = new AviaDashParser(this);
            ((DashMediaSource.Factory)mediaSourceFactory).setManifestParser((AviaDashParser) manifestParser);
        } else if ("application/x-mpegURL".equals(mediaItem.localConfiguration.mimeType)) {
            pInfo.setManifestType(ContentAssetType.CONTENT_ASSET_TYPE_HLS);
            mediaSourceFactory = new HlsMediaSource.Factory(this.dataSourceFactory);
            // The HLS parser doubles as the playlist parser factory. Session keys and chunkless
            // preparation are enabled; the latter lets preparation finish without downloading
            // media chunks when possible.
            manifestParser =  new AviaHlsParser(this);
            ((HlsMediaSource.Factory)mediaSourceFactory).setUseSessionKeys(true)
                    .setPlaylistParserFactory((HlsPlaylistParserFactory) manifestParser);
            ((HlsMediaSource.Factory)mediaSourceFactory).setAllowChunklessPreparation(true);
        } else {
            pInfo.setManifestType(ContentAssetType.CONTENT_ASSET_TYPE_OTHER);
            // Only progressive sources load VTT thumbnails here, through a new AviaVttParser.
            if (getResourceConfiguration().getThumbnailUri() != null) {
                aviaVttParser = new AviaVttParser(this);
                aviaVttParser.loadThumbnails();
            }
            mediaSourceFactory = new ProgressiveMediaSource.Factory(this.dataSourceFactory)
                    .setContinueLoadingCheckIntervalBytes(PROGRESSIVE_MEDIA_BYTES_TO_LOAD);
        }

        // A provider from the resource configuration wins; otherwise the default provider is given
        // drmDataSourceFactory.
        this.drmSessionManager = resourceConfig.getDrmSessionManager();
        if (drmSessionManager == null) {
            DefaultDrmSessionManagerProvider defaultDrmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
            defaultDrmSessionManagerProvider.setDrmHttpDataSourceFactory(this.drmDataSourceFactory);
            drmSessionManager = defaultDrmSessionManagerProvider;
        }

        mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManager);

        mediaSourceFactory.setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy() {
            // A per-factory list of URIs already reported as Source Error, so each failing URI is
            // reported only once.
            private final List<String> errorUriList = new ArrayList<>();
            @Override
            public FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo) {
                AviaLog.d("getFallbackSelectionFor isFallbackAvailable: "
                        + " FALLBACK_TYPE_TRACK: " + fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_TRACK)
                        + " FALLBACK_TYPE_LOCATION: " + fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_LOCATION)
                );

                // Errors are reported only when track fallback is possible. An HTTP data source
                // error is matched against each manifest URL list and reported as a non-fatal
                // ManifestError for each list that contains the URI.
                if (fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_TRACK)) {
                    if (AviaUtil.isNestedException(loadErrorInfo.exception, HttpDataSource.HttpDataSourceException.class)) {
                        String errorUri = loadErrorInfo.loadEventInfo.uri.toString();

                        List<String> videoManifestUrls = _getManifestUrls(UriType.URI_TYPE_VIDEO);
                        if (videoManifestUrls != null) {
                            if (videoManifestUrls.contains(errorUri)) {
                                _sendException(false, new AviaError.ManifestError("Video Manifest Load Error: " + errorUri, null));
                            }
                        }

                        List<String> audioManifestUrls = _getManifestUrls(UriType.URI_TYPE_AUDIO);
                        if (audioManifestUrls != null) {
                            if (audioManifestUrls.contains(errorUri)) {
                                _sendException(false, new AviaError.ManifestError("Audio Manifest Load Error: " + errorUri, null));
                            }
                        }

                        List<String> captionManifestUrls = _getManifestUrls(UriType.URI_TYPE_CAPTION);
                        if (captionManifestUrls != null) {
                            if (captionManifestUrls.contains(errorUri)) {
                                _sendException(false, new AviaError.ManifestError("Caption Manifest Load Error: " + errorUri, null));
                            }
                        }

                        List<String> manifestUrls = _getManifestUrls(UriType.URI_TYPE_MANIFEST);
                        if (manifestUrls != null) {
                            if (manifestUrls.contains(errorUri)) {
                                _sendException(false, new AviaError.ManifestError("Manifest Load Error: " + errorUri, null));
                            }
                        }
                    } else if (AviaUtil.isNestedException(loadErrorInfo.exception, HttpDataSource.InvalidResponseCodeException.class)) {
                        String errorUri = loadErrorInfo.loadEventInfo.uri.toString();

                        if (!errorUriList.contains(errorUri)) {
                            errorUriList.add(errorUri);
                            _sendException(false, new AviaError.IoError("Source Error: " + errorUri, null));
                        }
                    }
                }

                // The exclusion time grows with the ladder: 5 video tracks give 5 × 2000 = 10,000
                // ms. getTrackMap also rewrites playerInfo's bitrate and height limits as a side
                // effect.
                playbackTimes.blacklistDuration = getTrackMap(TrackSelectionTypeEnum.VIDEO).size() * 2000L;

                return new FallbackSelection(FALLBACK_TYPE_TRACK, playbackTimes.blacklistDuration);
            }

            @Override
            protected boolean isEligibleForFallback(IOException exception) {
                // Only these nested causes allow fallback: HTTP data source errors, invalid
                // response codes, protocol errors and SSL errors.
                return AviaUtil.isNestedException(exception, HttpDataSource.HttpDataSourceException.class) ||
                        AviaUtil.isNestedException(exception, HttpDataSource.InvalidResponseCodeException.class) ||
                        AviaUtil.isNestedException(exception, ProtocolException.class) ||
                        AviaUtil.isNestedException(exception, SSLException.class)
                        ;
            }
        });

        return mediaSourceFactory;
    }

    /**
     * Sets the renderers factory on the player builder
     */
    protected void setRenderersFactory(ExoPlayer.Builder playerBuilder) {
        RenderersFactory renderersFactory = buildRenderersFactory();
        playerBuilder.setRenderersFactory(renderersFactory);
    }

    @Override
    protected void selectCaptionTrack(boolean fromUser) {
        // Runs on the handler from _getHandler(false) and clears the forced caption state first,
        // so the forced caption pick below starts fresh.
        _getHandler(false).post(() -> {
            AviaPlayerInfo pInfo = getPlayerInfo();
            pInfo.setForcedCaption(null);
            playbackStates.forcedCaptions = false;

            Map<AviaFormat, TrackIndex> captionTracks;
            synchronized (playerInfo) {
                // Caption tracks are read under the playerInfo lock. Until they are known, the
                // call returns with the forced state cleared and nothing selected.
                captionTracks = getPlayerInfo().getCaptionTracks();
                if (captionTracks == null)
                    return;
            }

            String captionLanguage = null;
            String mimeType = null;

            AviaTrackSelection selection = trackSelectionMap.get(TrackSelectionTypeEnum.CAPTION);
            if (selection != null) {
                AviaFormat captionFormat = selection.getCaptionFormat();
                // A stored selection without a caption format returns here and skips the forced
                // caption step below.
                if (captionFormat == null)
                    return;

                String label = captionFormat.getLabel();
                captionLanguage = captionFormat.getLanguage();
                mimeType = captionFormat.getMimeType();


                // Three match rules. A language without a MIME type matches any caption of that
                // language, and a language with a MIME type also requires that type. A MIME type
                // alone picks the first non-forced caption whose type equals it or starts with it,
                // ignoring case, in the map's iteration order.
                if (captionLanguage != null && !captionLanguage.isEmpty() && (mimeType == null || mimeType.isEmpty())) {
                    // set caption track based on captionLanguage to match all caption tracks of the same language
                    selectCaptionTrackInternal(captionTracks, label, captionLanguage, null, fromUser);
                } else if (captionLanguage != null && !captionLanguage.isEmpty()) {
                    // set caption track based on captionLanguage & mimeType.
                    selectCaptionTrackInternal(captionTracks, label, captionLanguage, mimeType, fromUser);
                } else if (mimeType != null) {
                    // set caption based on mime type
                    for (AviaFormat aviaFormat : captionTracks.keySet()) {
                        if (aviaFormat.getMimeType() != null && !aviaFormat.isSelectionForced() &&
                                (aviaFormat.getMimeType().equalsIgnoreCase(mimeType) ||
                                aviaFormat.getMimeType().toLowerCase(Locale.US).startsWith(mimeType.toLowerCase(Locale.US)))) {
                            TrackIndex trackIndex = captionTracks.get(aviaFormat);
                            if (trackIndex != null) {
                                selectTrack(TrackSelectionTypeEnum.CAPTION, trackIndex, fromUser);
                            }
                            break;
                        }
                    }
                }
            }

            // With neither a language nor a MIME type, which includes having no stored selection,
            // a user call disables captions through TrackIndex(0, -1). A forced caption matching
            // the playing audio is then looked for.
            if (((captionLanguage == null || captionLanguage.isEmpty()) && (mimeType == null || mimeType.isEmpty()))) {
                if (fromUser) {
                    TrackIndex trackIndex = new TrackIndex(0, -1);
                    selectTrack(TrackSelectionTypeEnum.CAPTION, trackIndex, true);
                }
                // set forced caption track.
                selectForcedCaptionTrack(captionTracks);
            }
        });
    }

    @Override
    protected void selectCaptionTrackInternal(Map<AviaFormat, TrackIndex> captionTracks, String captionLabel, String captionLanguage, String captionMimeType, boolean fromUser) {
        // First pass, run only with a MIME type: language and type must match a non-forced track.
        // A null label takes the first such track, a non-empty label needs an equal label, and an
        // empty label matches none.
        AviaFormat aviaFormat = null;
        TrackIndex trackIndex = null;

        boolean isCaptionMimeTypeNull = captionMimeType == null;

        if (!isCaptionMimeTypeNull) {
            for (AviaFormat format : captionTracks.keySet()) {
                if (format.getLanguage() != null && format.getLanguage().equalsIgnoreCase(captionLanguage) &&
                        format.getMimeType() != null && format.getMimeType().equalsIgnoreCase(captionMimeType) &&
                        !format.isSelectionForced()) {
                    if (captionLabel == null) {
                        trackIndex = captionTracks.get(format);
                        break;
                    } else if (!captionLabel.isEmpty() && captionLabel.equals(format.getLabel())) {
                        trackIndex = captionTracks.get(format);
                        break;
                    }
                }
            }
        }

        // Second pass, by language only. The first non-forced match is kept unless its MIME type
        // is an embedded caption type, in which case the next language match replaces it; labels
        // are ignored.
        if ( trackIndex == null ) {
            for (AviaFormat format : captionTracks.keySet()) {
                if (format.getLanguage() != null && format.getLanguage().equalsIgnoreCase(captionLanguage)
                        && !format.isSelectionForced() &&
                        (aviaFormat == null || aviaFormat.getMimeType() != null && isEmbeddedCaptionType(aviaFormat.getMimeType())))
                {
                    aviaFormat = format;
                    trackIndex = captionTracks.get(aviaFormat);
                }
            }
        }

        // Nothing happens when neither pass finds a track.
        if (trackIndex != null) {
            selectTrack(TrackSelectionTypeEnum.CAPTION, trackIndex, fromUser);
        }
    }

    @Override
    protected void selectForcedCaptionTrack(Map<AviaFormat, TrackIndex> captionTracks) {
        // Needs the audio format marked selected in playerInfo. Without audio tracks, or without a
        // selected one, it returns and leaves the stored caption selection alone.
        AviaFormat selectedAudioFormat = null;

        Map<AviaFormat, TrackIndex> audioTracks = getPlayerInfo().getAudioTracks();
        if (audioTracks != null) {
            for (AviaFormat format : audioTracks.keySet()) {
                if (format.getSelected()) {
                    selectedAudioFormat = format;
                    break;
                }
            }
            if (selectedAudioFormat == null) {
                return;
            }
        } else {
            return;
        }

        // A forced caption in the playing audio's language, ignoring case, is selected as a
        // non-user pick and recorded as the forced caption.
        for ( AviaFormat captionFormat : captionTracks.keySet() ) {
            if (captionFormat.isSelectionForced()) {
                if ( selectedAudioFormat.getLanguage() != null &&
                        selectedAudioFormat.getLanguage().equalsIgnoreCase(captionFormat.getLanguage()) ) {
                    TrackIndex trackIndex = captionTracks.get(captionFormat);
                    if (trackIndex != null) {
                        selectTrack(TrackSelectionTypeEnum.CAPTION, trackIndex, false);
                    }
                    getPlayerInfo().setForcedCaption(captionFormat.getLanguage());
                    playbackStates.forcedCaptions = captionFormat.getLanguage() != null;
                    return;
                }
            }
        }

        // When no forced caption matches, a null CAPTION selection is stored through
        // getTrackSelections().
        getTrackSelections().put(TrackSelectionTypeEnum.CAPTION, null);
    }

    @Override
    protected void selectVideoTrack(boolean fromUser) {
        // Runs on the handler from _getHandler(true) and returns while no video tracks are known.
        _getHandler(true).post(() -> {
            Map<AviaFormat, TrackIndex> videoTrackMap = getPlayerInfo().getVideoTracks();
            if (videoTrackMap == null || videoTrackMap.isEmpty())
                return;

            AviaTrackSelection videoTrackSelection = trackSelectionMap.get(TrackSelectionTypeEnum.VIDEO);
            if (videoTrackSelection != null && videoTrackSelection.getVideoFormat() != null) {
                AviaFormat videoFormat = videoTrackSelection.getVideoFormat();
                if (videoFormat.getBitrate() > -1) {
                    // Bitrates are grouped by MIME type and sorted ascending, so each type can be
                    // searched up to the requested bitrate.
                    Map<String, List<Long>> bitratesMap = new HashMap<>();
                    for (AviaFormat aviaFormat : videoTrackMap.keySet()) {
                        if (aviaFormat.getMimeType() == null)
                            continue;

                        List<Long> bitratesList = bitratesMap.get(aviaFormat.getMimeType());
                        if (bitratesList == null) {
                            bitratesList = new ArrayList<>();
                            bitratesMap.put(aviaFormat.getMimeType(), bitratesList);
                        }
                        bitratesList.add(aviaFormat.getBitrate());
                    }

                    // Sort bitrates per mime type
                    for (String key : bitratesMap.keySet()) {
                        List<Long> bitratesList = bitratesMap.get(key);
                        if (bitratesList != null && bitratesList.size() > 1) {
                            Collections.sort(bitratesList);
                        }
                    }

                    Map<String, AviaFormat> videoMap = new HashMap<>();
                    for ( Map.Entry<String, List<Long>> entry : bitratesMap.entrySet() ) {
                        List<Long> bitratesList = entry.getValue();
                        if (bitratesList != null) {
                            for (long bitrate : bitratesList) {
                                // Each bitrate not above the target overwrites the entry for its
                                // MIME type, so the last one kept is the highest that fits. With
                                // 800,000, 1,500,000 and 3,000,000 and a target of 2,000,000, the
                                // result is 1,500,000. A requested MIME type limits which types
                                // take part.
                                if (bitrate <= videoFormat.getBitrate()) {
                                    for (Map.Entry<AviaFormat, TrackIndex> entry1 : videoTrackMap.entrySet()) {
                                        AviaFormat aviaFormat = entry1.getKey();
                                        if (aviaFormat.getMimeType() == null || !aviaFormat.getMimeType().equals(entry.getKey()))
                                            continue;

                                        if (aviaFormat.getBitrate() == bitrate &&
                                                (videoFormat.getMimeType() == null || videoFormat.getMimeType().isEmpty() ||
                                                        videoFormat.getMimeType().equalsIgnoreCase(entry.getKey()))) {
                                            videoMap.put(entry.getKey(), aviaFormat);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // MIME types are tried in HashMap order, and the first candidate that
                    // AviaUtil.isSupportedTrack accepts is selected; if none is accepted, nothing
                    // changes.
                    if (!videoMap.isEmpty()) {
                        for (String videoMimeType : videoMap.keySet()) {
                            AviaFormat aviaFormat = videoMap.get(videoMimeType);
                            if ( aviaFormat == null )
                                continue;

                            if (!AviaUtil.isSupportedTrack(deviceCapabilities, videoTrackMap, aviaFormat))
                                continue;

                            TrackIndex trackIndex = videoTrackMap.get(aviaFormat);
                            if (trackIndex != null) {
                                selectTrack(TrackSelectionTypeEnum.VIDEO, trackIndex, fromUser);
                                return;
                            }
                        }
                    }
                }
            } else {
                // No stored video choice returns video to automatic selection through
                // TrackIndex(0, -1). A stored format with a bitrate of -1 or lower does nothing
                // above.
                TrackIndex trackIndex = new TrackIndex(0, -1);
                selectTrack(TrackSelectionTypeEnum.VIDEO, trackIndex, fromUser);
            }
        });
    }

    @Override
    protected void selectAudioTrack(boolean fromUser) {
        // Runs on the handler from _getHandler(true). A stored audio format is matched against
        // playerInfo's audio tracks; with no stored format, or no track map yet,
        // selectBestAudioTrack decides.
        _getHandler(true).post(() -> {
            AviaTrackSelection selection = trackSelectionMap.get(TrackSelectionTypeEnum.AUDIO);
            if ( selection != null ) {
                AviaFormat audioFormat = selection.getAudioFormat();
                if ( audioFormat != null ) {
                    synchronized (playerInfo) {
                        Map<AviaFormat, TrackIndex> trackMap = getPlayerInfo().getAudioTracks();
                        if (trackMap != null) {
                            // Matching only happens with more than one track; a single track just
                            // clears the best audio record.
                            if (trackMap.size() > 1) {
                                for (AviaFormat aviaFormat : trackMap.keySet()) {
                                    // first match with language, mimeType & role
                                    if (aviaFormat.getLanguage() != null) {
                                        // Tracks with a language must match the language (ignoring
                                        // case), the MIME type, the role flags and, when the
                                        // stored label is set, the label. A match that is already
                                        // selected is not selected again.
                                        if (aviaFormat.getLanguage().equalsIgnoreCase(audioFormat.getLanguage()) &&
                                                aviaFormat.getMimeType() != null && audioFormat.getMimeType() != null &&
                                                aviaFormat.getMimeType().equalsIgnoreCase(audioFormat.getMimeType()) &&
                                                aviaFormat.getRoleFlags() == audioFormat.getRoleFlags() &&
                                                ((audioFormat.getLabel() != null && audioFormat.getLabel().equals(aviaFormat.getLabel())) ||
                                                audioFormat.getLabel() == null)) {
                                            TrackIndex trackIndex = trackMap.get(aviaFormat);
                                            if (trackIndex != null && !aviaFormat.getSelected()) {
                                                selectTrack(TrackSelectionTypeEnum.AUDIO, trackIndex, fromUser);
                                            }
                                            // reset the best audio (premium track)
                                            playerInfo.setBestAudioTrack(null);
                                            return;
                                        }
                                    } else {
                                        // match for mimeType & role
                                        if (aviaFormat.getMimeType() != null && audioFormat.getMimeType() != null &&
                                                aviaFormat.getMimeType().equalsIgnoreCase(audioFormat.getMimeType()) &&
                                                aviaFormat.getRoleFlags() == audioFormat.getRoleFlags()) {
                                            // Tracks without a language match on MIME type and
                                            // role flags alone, and are selected even if they are
                                            // already selected.
                                            TrackIndex trackIndex = trackMap.get(aviaFormat);
                                            if (trackIndex != null) {
                                                selectTrack(TrackSelectionTypeEnum.AUDIO, trackIndex, fromUser);
                                            }
                                            // reset the best audio (premium track)
                                            playerInfo.setBestAudioTrack(null);
                                            return;
                                        }
                                    }
                                }
                            } else {
                                // reset the best audio (premium track)
                                playerInfo.setBestAudioTrack(null);
                            }
                            // Also reached when no track matched. In that case nothing is selected
                            // and the best audio fallback is not tried.
                            return;
                        }
                    }
                }
            }
            // select best audio track
            selectBestAudioTrack(getPlayerInfo(), fromUser);
        });
    }

    @Override
    protected void selectBestAudioTrack(AviaPlayerInfo pInfo, boolean fromUser) {
        // select best audio track
        List<Tracks.Group> trackGroups;
        // The audio group list is read under the playerInfo lock. At least two groups are needed;
        // otherwise nothing is chosen.
        synchronized (playerInfo) {
            trackGroups = trackGroupMap.get(TrackSelectionTypeEnum.AUDIO);
        }
        if (trackGroups != null && trackGroups.size() > 1) {
            // Selected language preference over Dolby Auto
            AviaFormat lastSelectedAudioFormat = pInfo.getAudioFormat();
            // When no audio format is known yet, the stored choice is matched by MIME type and by
            // full or base language; a track's full tag can match a stored base tag through
            // getIsoLanguageOnly.
            if (lastSelectedAudioFormat == null) {
                AviaTrackSelection selection = trackSelectionMap.get(TrackSelectionTypeEnum.AUDIO);
                if ( selection != null ) {
                    if (selection.getAudioFormat() != null) {
                        Map<AviaFormat, TrackIndex> trackMap = pInfo.getAudioTracks();
                        if (trackMap == null)
                            return;

                        for (AviaFormat aviaFormat : trackMap.keySet()) {
                            if (aviaFormat.getMimeType() != null && aviaFormat.getMimeType().equalsIgnoreCase(selection.getAudioFormat().getMimeType())) {
                                if ((aviaFormat.getLanguage() != null && aviaFormat.getLanguage().equalsIgnoreCase(selection.getAudioFormat().getLanguage())) ||
                                        (aviaFormat.getLanguage() != null && AviaUtil.getIsoLanguageOnly(aviaFormat.getLanguage()).equalsIgnoreCase(selection.getAudioFormat().getLanguage())) ||
                                        (aviaFormat.getLanguage() != null && selection.getAudioFormat().getLanguage() != null && AviaUtil.getIsoLanguageOnly(aviaFormat.getLanguage()).equalsIgnoreCase(AviaUtil.getIsoLanguageOnly(selection.getAudioFormat().getLanguage())))) {
                                    lastSelectedAudioFormat = aviaFormat;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Candidates follow the premiumAudioTrackPriority order. A supported main-role track
            // of the current priority MIME type qualifies only when the reference format has a
            // language.
            if (lastSelectedAudioFormat != null) {
                // select best audio track based on mime type
                for (String mimeType : premiumAudioTrackPriority) {
                    for (int i = 0; i < trackGroups.size(); i++) {

                        for (int j = 0; j < trackGroups.get(i).length; j++) {
                            Format format = trackGroups.get(i).getMediaTrackGroup().getFormat(j);
                            String audioMimeType = AviaUtil.getMimeType(format);

                            if (audioMimeType != null && !audioMimeType.equalsIgnoreCase(mimeType)) {
                                audioMimeType = null;
                            }
                            if (audioMimeType != null && isSupported(audioMimeType)) {
                                if (lastSelectedAudioFormat.getLanguage() != null &&
                                        (lastSelectedAudioFormat.getLanguage().equalsIgnoreCase(format.language) && isMainTrack(format) ||
                                        isMainTrack(format))) {
                                    AviaFormat currentSelectedAudioFormat = pInfo.getAudioFormat();
                                    // A switch happens only when both the playing format and the
                                    // reference format differ in MIME type from the candidate.
                                    // Once a candidate qualifies, the method returns, whether it
                                    // switched or not.
                                    if ((currentSelectedAudioFormat == null ||
                                            currentSelectedAudioFormat.getMimeType() == null ||
                                            !currentSelectedAudioFormat.getMimeType().equalsIgnoreCase(audioMimeType)) &&
                                            lastSelectedAudioFormat.getMimeType() != null &&
                                            !lastSelectedAudioFormat.getMimeType().equals(audioMimeType)) {
                                        TrackIndex trackIndex = new TrackIndex(i, j);
                                        selectTrack(TrackSelectionTypeEnum.AUDIO, trackIndex, fromUser);
                                        // Remember the codecs of the selected best audio track.
                                        pInfo.setBestAudioTrack(format.codecs);
                                    }
                                    return;
                                }

                            }
                        }
                    }
                }

                // select audio track based on auto select/auto default/none selection flag.
                for (int i = 0; i < trackGroups.size(); i++) {
                    // Fallback: the first supported main-role track flagged auto-select or
                    // default, or with no selection flags, is selected, and its codecs are
                    // recorded as the best audio.
                    for (int j = 0; j < trackGroups.get(i).length; j++) {
                        Format format = trackGroups.get(i).getMediaTrackGroup().getFormat(j);
                        String audioMimeType = AviaUtil.getMimeType(format);

                        if (audioMimeType != null && isSupported(audioMimeType)) {
                            AviaFormat aviaFormat = createAviaFormat(format, false);
                            if (aviaFormat != null && (aviaFormat.isSelectionAutoSelect() || aviaFormat.isSelectionDefault() ||
                                    (aviaFormat.getSelectionFlags() == 0)) && aviaFormat.isRoleMain()) {
                                TrackIndex trackIndex = new TrackIndex(i, j);
                                selectTrack(TrackSelectionTypeEnum.AUDIO, trackIndex, fromUser);
                                // Remember the codecs of the selected best audio track.
                                pInfo.setBestAudioTrack(format.codecs);
                                return;
                            }

                        }
                    }
                }

            }

        }
    }

    /**
     * This method will check for main track role
     */
    protected boolean isMainTrack(Format format) {
        // Role flags of 0, or with the lowest bit set, count as main: 0 and 1 pass, 2 does not.
        return format.roleFlags == 0 || (format.roleFlags & 1) != 0 ;
    }

    /**
     * Returns EXO Cache Data Source Factory
     * @param drm boolean
     * @return DataSource.Factory
     */
    protected DataSource.Factory createDataSourceFactory(boolean drm) {
        //Add Cookie Handling
        CookieManager cookieManager = new CookieManager();
        // Installs a process-wide default CookieHandler that accepts all cookies, replacing any
        // earlier default each time a factory is built.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        // The interceptor receives the drm flag, so license and media requests go through separate
        // factories, each with its own interceptor.
        OkHttpClient okHttpClient = createOkHttpClient(config.httpTimeout, new AviaNetworkInterceptor(this, drm));
        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(okHttpClient);
        dataSourceFactory.setUserAgent(this.getUserAgent());
        return dataSourceFactory;
    }

    @Override
    protected String getUserAgent() {
        // Prefers the system http.agent property. When that is absent, the library builds an agent
        // string from AVIA_Player and the app; an exception leaves the result null.
        String userAgent = null;
        try {
            userAgent = System.getProperty("http.agent");
            if (userAgent == null) {
                return Util.getUserAgent(context, "AVIA_Player");
            }
        } catch (Exception e) {
            AviaLog.e(e);
        }
        return userAgent;
    }

    protected RenderersFactory buildRenderersFactory() {
        // Decoder fallback allows a lower-priority decoder after one fails to initialize.
        // Extension renderers are enabled, and asynchronous MediaCodec queueing is forced.
        return new DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .forceEnableMediaCodecAsynchronousQueueing();
    }

    /**
     * Creates the MediaItem for the media asset
     * @param aviaMediaAsset AviaMediaAsset
     * @return MediaItem
     */
    protected MediaItem createMediaItem(AviaMediaAsset aviaMediaAsset) {
        // Returns null for a missing URI or a MIME type that cannot be determined. As a side
        // effect it sets contentType and resets the video, audio and caption URL lists; the
        // manifest URL list is not reset here.
        MediaItem.Builder mediaItemBuilder;
        String mimeType = null;
        UUID drmUuid = null;
        ContentAssetType contentAssetType = null;

        if (aviaMediaAsset.getUri() == null)
            return null;

        this.contentType = aviaMediaAsset.getContentType();

        // Initialize
        manifestUrls.put(UriType.URI_TYPE_VIDEO, new ArrayList<>());
        manifestUrls.put(UriType.URI_TYPE_AUDIO, new ArrayList<>());
        manifestUrls.put(UriType.URI_TYPE_CAPTION, new ArrayList<>());

        // Without a video format, the type is detected from the URI and no manifest URL is
        // recorded. An explicit HLS or DASH format records the URI as the manifest, and MP4
        // records it as both the video and the audio URL.
        if (aviaMediaAsset.getVideoFormat() == null) {
            contentAssetType = this._getContentAssetType(aviaMediaAsset.getUri());
            if (contentAssetType == ContentAssetType.CONTENT_ASSET_TYPE_HLS) {
                mimeType = "application/x-mpegURL";
            } else if (contentAssetType == ContentAssetType.CONTENT_ASSET_TYPE_DASH) {
                mimeType = "application/dash+xml";
            } else if (contentAssetType == ContentAssetType.CONTENT_ASSET_TYPE_OTHER) {
                mimeType = "video/mp4";
            }
        } else {
            switch (aviaMediaAsset.getVideoFormat()) {
                case HLS:
                    mimeType = "application/x-mpegURL";
                    contentAssetType = ContentAssetType.CONTENT_ASSET_TYPE_HLS;
                    _addManifestUri(UriType.URI_TYPE_MANIFEST, aviaMediaAsset.getUri());
                    break;
                case DASH:
                    mimeType = "application/dash+xml";
                    contentAssetType = ContentAssetType.CONTENT_ASSET_TYPE_DASH;
                    _addManifestUri(UriType.URI_TYPE_MANIFEST, aviaMediaAsset.getUri());
                    break;
                case MP4:
                    mimeType = "video/mp4";
                    contentAssetType = ContentAssetType.CONTENT_ASSET_TYPE_OTHER;
                    _addManifestUri(UriType.URI_TYPE_VIDEO, aviaMediaAsset.getUri());
                    _addManifestUri(UriType.URI_TYPE_AUDIO, aviaMediaAsset.getUri());
                    break;
            }
        }

        // An asset whose content asset type maps to no mime type ends in this null return.
        if (contentType == null || contentAssetType == null || mimeType == null)
            return null;

        mediaItemBuilder = new MediaItem.Builder().setUri(aviaMediaAsset.getUri()).setMimeType(mimeType);

        // Only the two enum values below get a scheme UUID; any other DRM type adds no DRM
        // configuration.
        if (aviaMediaAsset.getDrmType() != null) {
            switch (aviaMediaAsset.getDrmType()) {
                case WIDEVINE: drmUuid = C.WIDEVINE_UUID; break;
                case PLAYREADY: drmUuid = C.PLAYREADY_UUID; break;
            }
        }

        // The license URI is set only when the asset has one. Otherwise both branches build the
        // same configuration: multi-session, clear content playable before keys arrive, and an
        // offline key set id when present.
        if (aviaMediaAsset.getDrmUri() != null) {
            // Drm
            if (drmUuid != null) {
                // Check if crypto scheme is supported for this device
                if (FrameworkMediaDrm.isCryptoSchemeSupported(drmUuid)) {
                    MediaItem.DrmConfiguration.Builder drmConfigurationBuilder = new MediaItem.DrmConfiguration.Builder(drmUuid)
                            .setLicenseUri(aviaMediaAsset.getDrmUri())
                            .setMultiSession(true)
                            .setForceSessionsForAudioAndVideoTracks(config.getForceDrmSessionForAudioVideo())
                            .setPlayClearContentWithoutKey(true);
                    if (aviaMediaAsset.getOfflineKeySetId() != null) {
                        drmConfigurationBuilder.setKeySetId(aviaMediaAsset.getOfflineKeySetId());
                    }
                    mediaItemBuilder.setDrmConfiguration(drmConfigurationBuilder.build());
                } else {
                    // On an unsupported scheme a fatal error is sent and stop() is called, but the
                    // item is still built and returned without DRM.
                    _sendException(true, new AviaError.DrmUnsupportedError("Unsupported DRM Scheme '" + aviaMediaAsset.getDrmType() + "'", null));
                    stop();
                }
            }
        } else {
            if (drmUuid != null) {
                // Check if crypto scheme is supported for this device
                if (FrameworkMediaDrm.isCryptoSchemeSupported(drmUuid)) {
                    MediaItem.DrmConfiguration.Builder drmConfigurationBuilder = new MediaItem.DrmConfiguration.Builder(drmUuid)
                            .setMultiSession(true)
                            .setForceSessionsForAudioAndVideoTracks(config.getForceDrmSessionForAudioVideo())
                            .setPlayClearContentWithoutKey(true);
                    if (aviaMediaAsset.getOfflineKeySetId() != null) {
                        drmConfigurationBuilder.setKeySetId(aviaMediaAsset.getOfflineKeySetId());
                    }
                    mediaItemBuilder.setDrmConfiguration(drmConfigurationBuilder.build());
                } else {
                    _sendException(true, new AviaError.DrmUnsupportedError("Unsupported DRM Scheme '" + aviaMediaAsset.getDrmType() + "'", null));
                    stop();
                }
            }
        }

        if (aviaMediaAsset.getCaptionUris() != null) {
            List<MediaItem.SubtitleConfiguration> subtitleConfigurationList = new ArrayList<>();
            // Each caption map key becomes that subtitle's language. Each URI is also recorded in
            // the caption URL list that the load error policy checks.
            for ( String captionKey : aviaMediaAsset.getCaptionUris().keySet() ) {
                final String captionUri = aviaMediaAsset.getCaptionUris().get(captionKey);
                if ( captionUri != null ) {
                    MediaItem.SubtitleConfiguration subtitleConfiguration =
                            new MediaItem.SubtitleConfiguration.Builder(Uri.parse(captionUri))
                                    .setMimeType(getCaptionMimeType(captionUri))
                                    .setLanguage(captionKey)
                                    .setSelectionFlags(1)
                                    .build();
                    subtitleConfigurationList.add(subtitleConfiguration);
                    List<String> captionUriList = manifestUrls.get(UriType.URI_TYPE_CAPTION);
                    if (captionUriList != null) {
                        captionUriList.add(captionUri);
                    }
                }
            }
            mediaItemBuilder.setSubtitleConfigurations(subtitleConfigurationList);
        }

        // A positive configured live offset becomes the item's target live offset in milliseconds.
        if (config.getLiveOffset() > 0) {
            AviaLog.d("Creating media asset with target live offset: " + config.getLiveOffset());
            MediaItem.LiveConfiguration.Builder liveConfigBuilder = new MediaItem.LiveConfiguration.Builder();
            liveConfigBuilder.setTargetOffsetMs(config.getLiveOffset());
            mediaItemBuilder.setLiveConfiguration(liveConfigBuilder.build());
        }

        return mediaItemBuilder.build();
    }

    @Override
    protected boolean preparePlayer(boolean resetError) {
        // Each successful prepare uses up one retry: with retriesRemaining at 2 the player is
        // prepared and 1 remains, and at 0 it returns false without preparing. With resetError,
        // the reload count is raised and an auto reload posted.
        AviaLog.d("preparePlayer with reload: " + resetError);
        boolean canRetry;
        try {
            if (this.player != null) {
                canRetry = playbackCounts.retriesRemaining > 0;
                if (canRetry) {
                    playbackCounts.retriesRemaining--;
                    if (resetError) {
                        getPlayerInfo().getStatistics().setReloadCount(getPlayerInfo().getStatistics().getReloadCount() + 1);
                        postAutoReload();
                    }
                    this.player.prepare();
                    // Marks the next progress event as the first one after this prepare.
                    playbackStates.firstProgressEvent = true;
                    return true;
                }
            } else {
                canRetry = false;
                AviaLog.w("preparePlayer in invalid state.");
            }
        } catch (Exception e) {
            AviaLog.e(e);
            // An exception counts as no retry, so startExoplayer then sends postDone.
            canRetry = false;
        }

        return canRetry;
    }

    /**
     * Sets the video view.
     * @param view the surface to render on; a null or invalid view is not set.
     */
    @Override
    public void setVideoView(Object view) {
        // A null view, a missing resource configuration or a failed validation leaves the current
        // view unchanged; in the last case validateSurface has already sent the error. The player
        // must exist, since it is used without a check.
        AviaBaseResourceConfiguration rc = getResourceConfiguration();
        if (view == null || rc == null || !validateSurface(view, rc)) {
            AviaLog.w("Could not set video view.");
            return;
        }

        // SphericalGLSurfaceView is an extended GLSurfaceView, which will draw the video using surfaceRenderers
        if (view instanceof SphericalGLSurfaceView) {
            SphericalGLSurfaceView glSurfaceView = (SphericalGLSurfaceView) view;
            this.player.setVideoSurfaceView(glSurfaceView);
            // Sensor rotation lets the device's orientation turn the 360 view.
            glSurfaceView.setUseSensorRotation(true);
        } else if (view instanceof AviaSurfaceView) {
            AviaSurfaceView glSurfaceView = (AviaSurfaceView) view;
            this.player.setVideoSurfaceView(glSurfaceView);
        } else if (view instanceof SurfaceView) {
            SurfaceView sf = (SurfaceView) view;
            this.player.setVideoSurfaceView(sf);
        } else if (view instanceof TextureView) {
            TextureView tv = (TextureView) view;
            this.player.setVideoTextureView(tv);
        } else if (view instanceof SurfaceHolder) {
            SurfaceHolder adaptorHolder = (SurfaceHolder) view;
            this.player.setVideoSurfaceHolder(adaptorHolder);
        } else if (view instanceof Surface) {
            Surface surface = (Surface) view;
            this.player.setVideoSurface(surface);
        }
        // The view is stored for reuse by _start and vr360Move. Only View types post a
        // view-changed event, so a Surface or SurfaceHolder does not.
        this.videoView = view;

        if (view instanceof View) {
            postVideoViewChanged((View) view);
        }
    }

    /**
     * Stops the playback.
     */
    @Override
    protected void stopBasePlayer() {
        // Stop runs on the main thread and keeps the player object; a failure is reported as a
        // non-fatal error.
        runInMainThread(() -> {
            try {
                if (this.player != null) {
                    AviaLog.d("Stopping exo-player: " + this.getPlayerId());
                    this.player.stop();
                }
            } catch (Exception e) {
                _sendException(false, new AviaError.InternalPlayerError("Player Stop Exception", new AviaInternalException(e)));
            }
        }, 0L);
    }

    /**
     * Releases the player.
     * @param forceRelease If true, ignore the player state and release the player.
     */
    @Override
    protected void release(boolean forceRelease) {
        AviaLog.d("AviaPlayer::release() Player: " + this.getPlayerId());

        // The player is marked released and the layout listener removed even when no player
        // exists; only a forced release continues without a player.
        playbackStates.released = true;

        if (this.playerLayoutManager != null) {
            removeEventListener(this.playerLayoutManager);
            this.playerLayoutManager = null;
        }

        if (player == null && !forceRelease) {
            return;
        }

        try {
            Handler pHandler = _getHandler(false);
            if (pHandler != null) {
                // Pending tasks on the _getHandler(false) handler are dropped before the cache
                // eviction is queued on it.
                pHandler.removeCallbacksAndMessages(null);
            }

            _getHandler(false).post(() -> {
                try {
                    // Evicts the HTTP cache of the client from AviaOkHttpClientProvider;
                    // try-with-resources also closes that cache afterwards.
                    try (Cache cache = AviaOkHttpClientProvider.INSTANCE.getClient().cache()) {
                        if (cache != null) {
                            cache.evictAll();
                            // this flushes all entries from the cache.
                        } else {
                            AviaLog.w("Cache is null");
                        }
                    }
                } catch (Exception e) {
                    AviaLog.e(e);
                }
            });
        } catch (Exception e) {
            _sendException(false, new AviaError.InternalPlayerError("Player Stop Exception", new AviaInternalException(e)));
        }

        runInMainThread(() -> {
            try {
                _incrementThreadCount();

                // Clearing the event loop handler drops the pending tick. Setting player to null
                // below also stops any tick already running from rescheduling.
                playbackHandlers.eventLoopHandler.removeCallbacksAndMessages(null);
                playbackHandlers.eventHandler.removeCallbacksAndMessages(null);

                AviaLog.d("Releasing exo-player: " + getPlayerId());
                if (player != null) {
                    player.release();
                }
            } catch (Exception e) {
                _sendException(false, new AviaError.InternalPlayerError("Player Release Exception", new AviaInternalException(e)));
            } finally {
                // Nulled in finally, so a failed release still marks the player as gone; isActive
                // and the guards across this class rely on that.
                player = null;

                // The playlist and the video view are cleared only when the playlist is missing or
                // empty.
                if (aviaPlaylist == null || aviaPlaylist.getSize() == 0) {
                    clearAviaPlaylist();
                    videoView = null;
                }

                // Resources are released only after a done event has been received; postDone is
                // sent here and the flag is reset.
                if ( playbackStates.doneReceived) {
                    playbackStates.doneReceived = false;
                    postDone();
                    releaseResources();
                }

                AviaLog.d("Released exo-player: " + getPlayerId());

                // The player is unregistered from AviaCleanup in every case.
                AviaCleanup.getInstance().removePlayer(getPlayerId());
                _decrementThreadCount();
            }
        }, 0);
    }

    /**
     * Returns whether the player exists.
     * @return active state.
     */
    @Override
    public boolean isActive() {
        // The event loop ends once this returns false.
        return this.player != null;
    }

    /**
     * Jump the VR360 scene.
     * @param startX start x position
     * @param startY start y position
     */
    @Override
    public void vr360Move(long startX, long startY) {
        // Simulates a drag starting at the view's center. A 1080 by 1920 view has its center at
        // (540, 960), and startX 100 with startY -50 moves to (640, 910). Only a
        // SphericalGLSurfaceView reacts, and all three events share one timestamp.
        if (player != null && this.videoView != null){
            if(this.videoView instanceof SphericalGLSurfaceView){
                SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.videoView;
                int startCoord = ((surfaceView.getRight() - surfaceView.getLeft())/2);
                int endCoord = ((surfaceView.getBottom() - surfaceView.getTop())/2);
                long downTime = AviaTime.now();

                surfaceView.dispatchTouchEvent(MotionEvent.obtain(
                        downTime,
                        downTime,
                        MotionEvent.ACTION_DOWN,
                        startCoord,
                        endCoord,
                        0));

                surfaceView.dispatchTouchEvent(MotionEvent.obtain(
                        downTime,
                        downTime,
                        MotionEvent.ACTION_MOVE,
                        startCoord+startX,
                        endCoord+startY,
                        0));

                surfaceView.dispatchTouchEvent(MotionEvent.obtain(
                        downTime,
                        downTime,
                        MotionEvent.ACTION_UP,
                        startCoord+startX,
                        endCoord+startY,
                        0));
            }
        }
    }

    // The stored format is what applyDecoderWorkaroundIfNeeded passes to the fallback strategy.
    protected void setCurrentVideoInputFormat(Format currentVideoInputFormat) {
        this.currentVideoInputFormat = currentVideoInputFormat;
    }

    // Returns null when the caption group or the format index is out of range.
    private Format getCaptionFormatFromTrackIndex(TrackIndex trackIndex) {
        List<Tracks.Group> captionGroups = trackGroupMap.get(TrackSelectionTypeEnum.CAPTION);
        if (captionGroups != null && trackIndex.getGroupId() < captionGroups.size()) {
            Tracks.Group group = captionGroups.get(trackIndex.getGroupId());
            if (trackIndex.getFormatId() >= 0 && trackIndex.getFormatId() < group.length) {
                return group.getTrackFormat(trackIndex.getFormatId());
            }
        }
        return null;
    }

    /** Format comparison for {@link TrackSelectionOverride} lookup, tolerant for text tracks. */
    private boolean formatsMatchForTrackOverride(int trackType, Format template, Format fmt) {
        // template is the player's own format and fmt the requested one. Non-text types need exact
        // equality. Text also matches on the same non-empty id, or on the same language, where a
        // non-empty requested label must be equal, differing MIME types reject, and otherwise the
        // player's label must be empty.
        if (template.equals(fmt)) {
            return true;
        }
        if (trackType != 3) {
            return false;
        }
        if (fmt.id != null && !fmt.id.isEmpty() && fmt.id.equals(template.id)) {
            return true;
        }
        // Example: a requested en with an empty label against the player's EN with a null label
        // and the same MIME type matches.
        if (fmt.language != null && template.language != null && fmt.language.equalsIgnoreCase(template.language)) {
            if (fmt.label != null && !fmt.label.isEmpty()) {
                return fmt.label.equals(template.label);
            }
            if (fmt.sampleMimeType != null && template.sampleMimeType != null
                    && !fmt.sampleMimeType.equals(template.sampleMimeType)) {
                return false;
            }
            return template.label == null || template.label.isEmpty();
        }
        return false;
    }

    private TrackSelectionOverride buildCaptionTrackSelectionOverrideFromIndex(
            List<Tracks.Group> captionGroups, TrackIndex trackIndex) {
        // Looks the stored group up by TrackGroup equality in the player's current tracks, so an
        // index built from older tracks still maps to the live group. Out-of-range indexes return
        // null.
        if (player == null || trackIndex.getGroupId() >= captionGroups.size()) {
            return null;
        }
        int formatId = trackIndex.getFormatId();
        Tracks.Group avGrp = captionGroups.get(trackIndex.getGroupId());
        if (formatId < 0 || formatId >= avGrp.length) {
            return null;
        }
        TrackGroup wantedMtg = avGrp.getMediaTrackGroup();
        for (Tracks.Group tg : player.getCurrentTracks().getGroups()) {
            if (tg.getType() != 3) {
                continue;
            }
            if (tg.getMediaTrackGroup().equals(wantedMtg)) {
                if (formatId >= tg.length) {
                    return null;
                }
                return new TrackSelectionOverride(tg.getMediaTrackGroup(), formatId);
            }
        }
        return null;
    }

    private void applyTextTrackSelectionParameters(
            TrackSelectionParameters.Builder builder,
            Format selectedFormat,
            List<Tracks.Group> captionGroups,
            TrackIndex trackIndex) {
        // Clears text overrides and preferences and re-enables text. It then tries an index-based
        // override, then a format-based one, and only then falls back to language and role
        // preferences; undetermined-language text is selected when the format has no language.
        builder.clearOverridesOfType(3);
        builder.setTrackTypeDisabled(3, false);
        builder.setPreferredTextLanguage(null).setPreferredTextRoleFlags(0).setSelectUndeterminedTextLanguage(false);
        TrackSelectionOverride override = null;
        if (captionGroups != null) {
            override = buildCaptionTrackSelectionOverrideFromIndex(captionGroups, trackIndex);
        }
        if (override == null) {
            override = buildTrackSelectionOverride(3, selectedFormat);
        }
        if (override != null) {
            builder.setOverrideForType(override);
        } else {
            builder.setPreferredTextLanguage(selectedFormat.language)
                    .setPreferredTextRoleFlags(selectedFormat.roleFlags)
                    .setSelectUndeterminedTextLanguage(selectedFormat.language == null);
        }
    }

    // Reapplies the stored caption choice to the player without a user action, returning early
    // when any piece is missing.
    void reapplyCaptionTrackSelectionFromMap() {
        if (player == null) {
            return;
        }

        var selection = trackSelectionMap.get(TrackSelectionTypeEnum.CAPTION);
        if (selection == null || selection.getCaptionFormat() == null) {
            return;
        }

        var captionFormat = selection.getCaptionFormat();
        Map<AviaFormat, TrackIndex> captionTracks = getPlayerInfo().getCaptionTracks();
        if (captionTracks == null) {
            return;
        }

        TrackIndex trackIndex = null;
        Format selectedFormat = null;
        // One pass checks both id and language for each entry, so an earlier entry matching by
        // language and label wins over a later one matching by id.
        for (var entry : captionTracks.entrySet()) {
            AviaFormat aviaFormat = entry.getKey();
            if (captionFormat.getId() != null && captionFormat.getId().equals(aviaFormat.getId())) {
                trackIndex = entry.getValue();
                selectedFormat = getCaptionFormatFromTrackIndex(trackIndex);
                break;
            }
            if (captionFormat.getLanguage() != null && aviaFormat.getLanguage() != null
                    && captionFormat.getLanguage().equalsIgnoreCase(aviaFormat.getLanguage())
                    && (captionFormat.getLabel() == null || captionFormat.getLabel().isEmpty()
                    || captionFormat.getLabel().equals(aviaFormat.getLabel()))) {
                trackIndex = entry.getValue();
                selectedFormat = getCaptionFormatFromTrackIndex(trackIndex);
                break;
            }
        }

        // A match whose index no longer resolves yields no format and leaves the parameters
        // unchanged.
        if (selectedFormat == null) {
            return;
        }

        var builder = player.getTrackSelectionParameters().buildUpon();
        applyTextTrackSelectionParameters(builder, selectedFormat,
                trackGroupMap.get(TrackSelectionTypeEnum.CAPTION), trackIndex);
        player.setTrackSelectionParameters(builder.build());
    }

    // Returns an override for the first track of the given type in the current tracks whose format
    // matches; returns null when none matches or no player exists.
    private TrackSelectionOverride buildTrackSelectionOverride(int trackType, Format selectedFormat) {
        if (player == null) {
            return null;
        }
        var tracks = player.getCurrentTracks();
        for (var avGrp : tracks.getGroups()) {
            if (avGrp.getType() != trackType) {
                continue;
            }
            TrackGroup mtg = avGrp.getMediaTrackGroup();
            for (int i = 0; i < avGrp.length; i++) {
                // Compare against the player's own track formats.
                if (formatsMatchForTrackOverride(trackType, avGrp.getTrackFormat(i), selectedFormat)) {
                    return new TrackSelectionOverride(mtg, i);
                }
            }
        }
        return null;
    }

    protected void updateTrackGroupMap(Tracks tracks) {
        // Rebuilds the per-type group lists from scratch: types 3, 2 and 1 become CAPTION, VIDEO
        // and AUDIO, and other types are ignored. The three track maps in playerInfo are then
        // recomputed from them; an exception leaves the maps as far as they got.
        trackGroupMap.clear();
        try {
            for (Tracks.Group group: tracks.getGroups()) {
                TrackSelectionTypeEnum trackType = null;
                if (group.getType() == 3) {
                    trackType = TrackSelectionTypeEnum.CAPTION;
                } else if (group.getType() == 2) {
                    trackType = TrackSelectionTypeEnum.VIDEO;
                } else if (group.getType() == 1) {
                    trackType = TrackSelectionTypeEnum.AUDIO;
                }
                if (trackType != null) {
                    List<Tracks.Group> trackList = trackGroupMap.get(trackType);
                    if (trackList == null) {
                        trackList = new ArrayList<>();
                        trackGroupMap.put(trackType, trackList);
                    }
                    trackList.add(group);
                }
            }

            playerInfo.setAudioTracks(getTrackMap(TrackSelectionTypeEnum.AUDIO));
            playerInfo.setVideoTracks(getTrackMap(TrackSelectionTypeEnum.VIDEO));
            playerInfo.setCaptionTracks(getTrackMap(TrackSelectionTypeEnum.CAPTION));
        } catch (Exception e) {
            AviaLog.e(e);
        }
    }

    protected boolean applyDecoderWorkaroundIfNeeded(Exception exception) {
        // Disabled automatic adjustments return false without touching the fallback flag;
        // otherwise the strategy's decision sets the fallback flag either way.
        if (!config.isEnableAutoDecoderAdjustments()) {
            return false;
        }

        AviaDecoderFallbackStrategy.FallbackAction action = AviaDecoderFallbackStrategy.decide(
                createAviaFormat(currentVideoInputFormat, false),
                config.getMaxVideoSizeSd(),
                config.getMaxVideoSize(),
                config.getPreferredVideoMimeTypes(),
                exception);

        switch (action) {
            case HD:
                fallbackToHDContent();
                markFallback(true);
                return true;
            case SD:
                fallbackToSDContent();
                markFallback(true);
                return true;
            case H264:
                fallbackToH264();
                markFallback(true);
                return true;
            default:
                // Logging a missing input format is the only extra handling this case gets.
                if (currentVideoInputFormat == null) {
                    AviaLog.d("Current format is null, no decoder workaround applied.");
                }
                markFallback(false);
                return false;
        }
    }

    private void markFallback(boolean isFallback) {
        getPlayerInfo().setFallback(isFallback);
    }

    @Override
    protected void fallbackToHDContent() {
        AviaLog.w("Falling back to HD Content");
        // Writes 1080 into config, so every later parameter rebuild also caps video at 1080;
        // videoSizeMap must hold 1080 for the cap to take effect.
        config.setMaxVideoSize(1080);
        trackSelector.setParameters(_getTrackSelectionParameters());
    }

    @Override
    protected void fallbackToSDContent() {
        if (trackSelector == null) {
            return;
        }
        AviaLog.w("Falling back to SD Content");
        // Sets the SD flag in config, which overrides any max height on every later rebuild.
        config.setMaxVideoSizeSd(true);
        trackSelector.setParameters(_getTrackSelectionParameters());
    }

    @Override
    protected void fallbackToH264() {
        AviaLog.w("Falling back to H264 Content");
        // Replaces the preferred video MIME types in config with video/avc, which the rebuild
        // turns into the selector's preference.
        config.setPreferredVideoMimeTypes("video/avc");
        trackSelector.setParameters(_getTrackSelectionParameters());
    }

    // Updates playerInfo for every frame about to be rendered. The previous presentation time is
    // kept so that a frame rate can be derived when the format has none.
    protected class FrameMetadataListener implements VideoFrameMetadataListener {
        /**
         * Stays -1 until the first frame has been seen, so no frame rate is derived for that
         * frame.
         */
        protected long lastPresentationTime = -1;

        @Override
        public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format,
                MediaFormat mediaFormat) {
            double frameRate = format.frameRate;
            if (frameRate < 0 && lastPresentationTime > -1L) {
                // Derived from the gap in whole milliseconds: presentation times of 1,000,000 and
                // then 1,040,000 microseconds give 40 ms and 25.0 fps.
                frameRate = (1000.0 / ((presentationTimeUs - lastPresentationTime) / 1000L));
            }

            var playerInfo = getPlayerInfo();
            // The release time is given in nanoseconds and stored in microseconds.
            playerInfo.setMediaFormat(createAviaFormat(format, true));
            playerInfo.setFrameRate(frameRate);
            playerInfo.setMediaFormatPresentationTime(releaseTimeNs / 1000L);

            lastPresentationTime = presentationTimeUs;
        }
    }

}
