/*
 * Builds a player screen on top of the base decor. The list-based play method checks the video
 * view and the ad container, creates an AviaPlayer, registers one listener for every event topic
 * and starts playback. That listener is the hub of the class: each event type toggles views held
 * in uiComponentMap and reads styles from uiStyleMap to drive the seek bar, time labels, ad
 * counter, thumbnails, captions, overlay ads and fetched pause ads. Shared fields link the
 * listener to onKeyDown and displayOnScreenLogo: playbackStarted, criticalError,
 * currentResourceConfiguration and dPadCenterPressed. View work inside the listener is mostly
 * posted through runInMainThread, and fetched ad images are downloaded on the player's handler.
 */
package com.zalravio.android.avia.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.SubtitleView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.model.MultiviewTileChange;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.R;
import com.zalravio.android.avia.player.common.MimeTypes;
import com.zalravio.android.avia.player.dao.AviaConnectionState;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.AviaFrameSize;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.AviaThumbnail;
import com.zalravio.android.avia.player.dao.AviaTrackSelection;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaCompanionAd;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.event.AdEndEvent;
import com.zalravio.android.avia.player.event.AdFetchDataEvent;
import com.zalravio.android.avia.player.event.AdFetchErrorEvent;
import com.zalravio.android.avia.player.event.AdOverlayCollapseEvent;
import com.zalravio.android.avia.player.event.AdOverlayDataEvent;
import com.zalravio.android.avia.player.event.AdOverlayEndEvent;
import com.zalravio.android.avia.player.event.AdOverlayExpandEvent;
import com.zalravio.android.avia.player.event.AdOverlayVideoEndEvent;
import com.zalravio.android.avia.player.event.AdPodEndEvent;
import com.zalravio.android.avia.player.event.AdPodStartEvent;
import com.zalravio.android.avia.player.event.AdSkipEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackEndEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackPodEndEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackStartEvent;
import com.zalravio.android.avia.player.event.AdStartEvent;
import com.zalravio.android.avia.player.event.AdTapEvent;
import com.zalravio.android.avia.player.event.AutoReloadEvent;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.BackgroundEvent;
import com.zalravio.android.avia.player.event.CaptionDataEvent;
import com.zalravio.android.avia.player.event.ConnectionDataEvent;
import com.zalravio.android.avia.player.event.ContentStartEvent;
import com.zalravio.android.avia.player.event.DoneEvent;
import com.zalravio.android.avia.player.event.DurationReadyEvent;
import com.zalravio.android.avia.player.event.ErrorCriticalEvent;
import com.zalravio.android.avia.player.event.ErrorNonCriticalEvent;
import com.zalravio.android.avia.player.event.ForegroundEvent;
import com.zalravio.android.avia.player.event.InitEvent;
import com.zalravio.android.avia.player.event.LoadEndEvent;
import com.zalravio.android.avia.player.event.LoadStartEvent;
import com.zalravio.android.avia.player.event.MultiviewTileChangedEvent;
import com.zalravio.android.avia.player.event.PauseEvent;
import com.zalravio.android.avia.player.event.PlayEvent;
import com.zalravio.android.avia.player.event.ProgressEvent;
import com.zalravio.android.avia.player.event.ThumbnailDataEvent;
import com.zalravio.android.avia.player.event.ThumbnailReadyEvent;
import com.zalravio.android.avia.player.event.TickerEvent;
import com.zalravio.android.avia.player.event.TracksChangedEvent;
import com.zalravio.android.avia.player.event.UriLoadEndEvent;
import com.zalravio.android.avia.player.event.UriLoadStartEvent;
import com.zalravio.android.avia.player.event.VideoSizeDataEvent;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.AviaPlayer;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.exception.AviaInternalException;
import com.zalravio.android.avia.player.player.extension.AviaInnovidAdHandler;
import com.zalravio.android.avia.player.player.extension.dao.AviaBranelioConfiguration;
import com.zalravio.android.avia.player.player.extension.dao.AviaInnovidConfiguration;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastAd;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastBaseNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanion;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanionResource;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCreative;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastMedia;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastTracking;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration;
import com.zalravio.android.avia.player.resource.ima.IMAResourceConfiguration;
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration;
import com.zalravio.android.avia.tracking.AviaTracking;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Concrete decor that wires an AviaPlayer to the views and styles registered in the base decor,
 * turns player events into UI changes, routes remote keys to seeking, selection handling or 360
 * panning, and reports picture-in-picture support.
 */
public class AviaDecor extends AbstractAviaDecor {
    public static final String HDR_SUFFIX = " HDR";

    /**
     * The activity is kept by the base decor. Later code uses it for the application context given
     * to the player, for string and display resources, and for stop(activity) when the playlist
     * runs out.
     */
    public AviaDecor(Activity activity) {
        super(activity);
    }

    /**
     * Forwards straight to the aviaPlayer the decor already holds, such as the one created by the
     * list-based play method. None of the checks or listener setup below run on this path.
     */
    @Override
    public void play(UriResourceConfiguration configuration) {
        aviaPlayer.play(configuration);
    }

    /**
     * Returns false in three cases: the list is empty, no VIDEO_VIEW is registered, or an IMA or
     * DAI configuration lacks an ad container while AD_CONTAINER is missing or is not a ViewGroup.
     * Otherwise it builds the player, attaches the listeners, starts playback on the video view
     * with the whole list and returns true. Only the first configuration is inspected for ad setup
     * and muting, and it becomes the initial currentResourceConfiguration.
     */
    @Override
    public boolean play(AbstractAviaPlayer.Config config, List<AviaBaseResourceConfiguration> configurations, Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> selectionMap, List<EventListener<AviaEvent<?>>> eventListeners, AviaTracking aviaTracking) {
        if (configurations.isEmpty()) {
            return false;
        } else {
            // The first entry serves as the current configuration until InitEvent replaces it with
            // the player's own resource configuration.
            currentResourceConfiguration = configurations.get(0);
        }

        View view = uiComponentMap.get(UIComponentEnum.VIDEO_VIEW);

        if (view != null) {

            // Clicks on the video surface go to videoViewClicked. ContentStartEvent binds the same
            // handler again once content begins after any ads.
            view.setOnClickListener(currentView -> videoViewClicked());

            // IMA and DAI configurations need a ViewGroup to draw ads into. A container the caller
            // already set is kept; otherwise the registered AD_CONTAINER view is injected. A
            // missing or non-ViewGroup component aborts play with false before any player is
            // created.
            if (currentResourceConfiguration instanceof IMAResourceConfiguration) {
                IMAResourceConfiguration adResourceConfiguration = (IMAResourceConfiguration) currentResourceConfiguration;
                if (adResourceConfiguration.getAdContainer() == null) {
                    if (uiComponentMap.get(UIComponentEnum.AD_CONTAINER) == null) {
                        return false;
                    } else {
                        Object object = uiComponentMap.get(UIComponentEnum.AD_CONTAINER);
                        if (object instanceof ViewGroup) {
                            adResourceConfiguration.setAdContainer((ViewGroup) object);
                        } else {
                            return false;
                        }
                    }
                }
            } else if (currentResourceConfiguration instanceof DAIResourceConfiguration) {
                // Same container rule as the IMA branch, applied to the DAI configuration.
                DAIResourceConfiguration daiResourceConfiguration = (DAIResourceConfiguration) currentResourceConfiguration;

                if (daiResourceConfiguration.getAdContainer() == null) {
                    if (uiComponentMap.get(UIComponentEnum.AD_CONTAINER) == null) {
                        return false;
                    } else {
                        Object object = uiComponentMap.get(UIComponentEnum.AD_CONTAINER);
                        if (object instanceof ViewGroup) {
                            daiResourceConfiguration.setAdContainer((ViewGroup) object);
                        } else {
                            return false;
                        }
                    }
                }
            }

            // color[0] and color[1] default to white and dark gray. COLOR_1 and COLOR_2 styles
            // replace them with their id values, which are used as color ints. color[0] later
            // colors the thumbnail time text.
            color[0] = Color.WHITE;
            color[1] = Color.DKGRAY;

            Style style = uiStyleMap.get(UIStyleEnum.COLOR_1);
            if (style != null) {
                color[0] = style.getId();
            }
            style = uiStyleMap.get(UIStyleEnum.COLOR_2);
            if (style != null) {
                color[1] = style.getId();
            }

            // The ERROR_HANDLER style is only checked here. A style whose handler is not an
            // ErrorHandler is logged as an error, and startup carries on regardless.
            style = uiStyleMap.get(UIStyleEnum.ERROR_HANDLER);
            if (style != null) {
                if (!(style.getHandler() instanceof AbstractAviaDecor.ErrorHandler)) {
                    AviaLog.e("Avia Decor 'ERROR_HANDLER' Style is NOT Defined");
                }
            }

            // A null config is replaced by a default Config, so the player constructor always gets
            // one.
            if (config == null) {
                config = new AbstractAviaPlayer.Config();
            }

            // Tracking is optional; without it the two-argument constructor is used. The player
            // receives the application context, not the activity.
            if (aviaTracking == null) {
                aviaPlayer = new AviaPlayer(activity.getApplicationContext(), config);
            } else {
                aviaPlayer = new AviaPlayer(activity.getApplicationContext(), config, aviaTracking);
            }

            {
                // The DEBUG style's boolean turns player debug mode on or off. Without the style
                // the player keeps its own default.
                style = uiStyleMap.get(UIStyleEnum.DEBUG);
                if (style != null) {
                    aviaPlayer.setDebug(style.getBooleanValue());
                }
            }

            // Custom listeners are registered on each newly built player, and DoneEvent removes
            // them again after each item.
            for (EventListener<AviaEvent<?>> listener : customEventListeners) {
                aviaPlayer.addEventListener(listener);
            }

            // One listener covers every topic. It is kept in decorEventListener so that DoneEvent
            // can unregister it once the playlist is empty. Events are dispatched by type through
            // a single if-else chain, so each event reaches at most one branch.
            decorEventListener = new EventListener<AviaEvent<?>>() {

                // Extra HUD lines keyed by slot. Slot "0" holds the device capabilities value set
                // on InitEvent, and slot "1" holds the HDMI state from ConnectionDataEvent. The
                // map lives as long as this listener and is passed to showHud on every
                // TickerEvent.
                private final Map<String, String> hudTextAddons = new HashMap<>();

                @Override
                public List<String> topics() {
                    return AviaEvent.allTopics;
                }

                @Override
                public void onEvent(AviaEvent<?> event) {
                    // The high-rate events (ticks, progress, URI loads, caption data and overlay
                    // data) are left out of this debug line. Every other event logs its topic.
                    if (!(event instanceof TickerEvent) &&
                            !(event instanceof ProgressEvent) &&
                            !(event instanceof UriLoadStartEvent) &&
                            !(event instanceof UriLoadEndEvent) &&
                            !(event instanceof CaptionDataEvent) &&
                            !(event instanceof AdOverlayDataEvent)) {
                        AviaLog.d("Event: " + event.getTopic());
                    }

                    // Snapshot of player state attached to the event. It may be null, so most
                    // branches test it before reading from it.
                    AviaPlayerInfo playerInfo = event.getPlayerInfo();
                    if (event instanceof DurationReadyEvent) {

                        if (playerInfo != null) {
                            AviaLog.d("Duration Ready: " + event.getData());
                        }

                    } else if (event instanceof AdOverlayEndEvent) {
                        // When an overlay ad ends, the control panel is shown again.
                        showPanel(true);
                    } else if (event instanceof AdOverlayExpandEvent) {
                        AviaLog.d("AdOverlay: Expand");
                    } else if (event instanceof AdOverlayCollapseEvent) {
                        AviaLog.d("AdOverlay: Collapse");
                    } else if (event instanceof AdOverlayVideoEndEvent) {
                        AviaLog.d("AdOverlay: Video End");
                    } else if (event instanceof MultiviewTileChangedEvent) {
                        // The stored MULTIVIEWTILESREFERENCE object is read as a map from tile id
                        // to content id. When the target tile has a content id, that content is
                        // played and the panel hidden. A null source tile is logged as MULTI.
                        // Unknown tiles, a null change and a missing map are ignored.
                        MultiviewTileChange change = ((MultiviewTileChangedEvent) event).getData();

                        Object object1 = loadObject("MULTIVIEWTILESREFERENCE");
                        if ((object1 instanceof Map) && (change != null)) {
                            change.getToTileId();
                            String toContentId = (String) ((Map<?, ?>) object1).get(change.getToTileId());
                            if (toContentId != null) {
                                playMultiViewTile(toContentId);
                                showPanel(false);
                                AviaLog.d("Multiview Tile: " + (change.getFromTileId() == null ? "MULTI" : change.getFromTileId()) + " -> " + change.getToTileId());
                            }
                        }

                    } else if (event instanceof ConnectionDataEvent) {

                        // Only the HDMI connection type is recorded. Its state becomes Y or N in
                        // HUD slot "1", replacing the earlier value.
                        if (event.getData() != null) {
                            AviaConnectionState connectionState = ((ConnectionDataEvent)event).getData();
                            switch (connectionState.getType()) {
                                case HDMI: {
                                    hudTextAddons.put("1", "HDMI: " + (connectionState.isState() ? "Y" : "N"));
                                    break;
                                }
                            }
                        }

                    } else if (event instanceof TickerEvent) {

                        // The HUD is redrawn once per tick together with the current addon lines.
                        showHud(event, hudTextAddons);

                        // While a non-autoplay asset has not started, the play/pause control is
                        // forced visible so playback can be started by hand. playbackStarted turns
                        // true on the first ProgressEvent.
                        AviaMediaAsset nonDrmMediaAsset = aviaPlayer._getMediaAsset();
                        if ((nonDrmMediaAsset != null) && !nonDrmMediaAsset.isAutoPlay() && !playbackStarted) {
                            View uiComponent = uiComponentMap.get(AbstractAviaDecor.UIComponentEnum.PLAY_PAUSE);
                            if ((uiComponent != null) && (uiComponent.getVisibility() != View.VISIBLE)) {
                                uiComponent.setVisibility(View.VISIBLE);
                            }
                        }

                        if (playerInfo != null) {
                            // A height of -1 adds no data point, so ticks only resync the
                            // statistics graph's visibility with the HUD and the panel.
                            drawStatistics(playerInfo, -1, -1, false);
                            drawStatistics(playerInfo, -1, -1, false);
                        }

                    } else if (event instanceof BackgroundEvent) {

                        // A fetched pause ad is hidden on background, foreground, play and fetch
                        // error alike, so it does not survive these transitions.
                        setVisibility(UIComponentEnum.FETCH_AD, false);

                    } else if (event instanceof ForegroundEvent) {

                        setVisibility(UIComponentEnum.FETCH_AD, false);

                    } else if (event instanceof PauseEvent) {

                        // Before the first ProgressEvent a pause does nothing here. During an ad
                        // the seek bar is hidden. During content the ad progress bar is hidden
                        // and, unless a selection panel is open, a pause ad fetch may be
                        // scheduled.
                        if (playbackStarted) {
                            if ((playerInfo != null) && (playerInfo.getAd() != null)) {
                                setVisibility(UIComponentEnum.SEEK_BAR, false);
                            } else {
                                setVisibility(UIComponentEnum.AD_PROGRESS, false);

                                if (!inSelection()) {
                                    // The fetch needs a fetch URI, a delay of zero or more, and a
                                    // decor that is not in preview. A null or negative delay turns
                                    // the feature off, and the delay value is handed to
                                    // postDelayed as it is.
                                    if ((currentResourceConfiguration.getFetchAdUri() != null) &&
                                            (currentResourceConfiguration.getFetchAdDelay() != null) && (currentResourceConfiguration.getFetchAdDelay() > -1) &&
                                            !isPreview()) {

                                        aviaPlayer._getHandler(false).postDelayed(() -> {
                                            try {
                                                // The thread count is raised before fetchAd and
                                                // lowered in finally, so a throwing fetch still
                                                // balances the counter. Exceptions are only logged.
                                                aviaPlayer._incrementThreadCount();
                                                aviaPlayer.fetchAd(currentResourceConfiguration.getFetchAdUri());
                                            } catch (Exception ex) {
                                                AviaLog.e(ex);
                                            } finally {
                                                aviaPlayer._decrementThreadCount();
                                            }
                                        }, currentResourceConfiguration.getFetchAdDelay());
                                    }
                                }
                            }

                        }

                    } else if (event instanceof PlayEvent) {

                        setVisibility(UIComponentEnum.FETCH_AD, false);

                    } else if (event instanceof AdFetchErrorEvent) {

                        setVisibility(UIComponentEnum.FETCH_AD, false);

                    } else if (event instanceof AdFetchDataEvent) {

                        // A fetched VAST response is used only when no selection panel is open,
                        // the player is not playing and no ad is running. A response that arrives
                        // after playback resumes is therefore dropped.
                        if (!inSelection()) {
                            if ((playerInfo != null) && !playerInfo.isPlaying()) {
                                if ((playerInfo.getAd() == null) && ((AdFetchDataEvent) event).getData() != null) {
                                    AviaVastBaseNode node = ((AdFetchDataEvent) event).getData();
                                    if ((node != null)) {
                                        // impressionUrls gathers the tracking URLs for the single
                                        // creative that is shown. adShown ends the search at the
                                        // first usable image, so at most one download is posted
                                        // per response.
                                        List<String> impressionUrls = new ArrayList<>();
                                        boolean adShown = false;

                                        if (node instanceof AviaVastNode) {
                                            AviaVastNode vast = (AviaVastNode) node;
                                            // The panel is hidden before the ads are walked, even
                                            // if no creative turns out to hold an image.
                                            showPanel(false);
                                            for (AviaVastAd ad : vast.getAds()) {
                                                for (AviaVastCreative creative : ad.getCreatives()) {
                                                    switch (creative.getType()) {
                                                        // Linear and non-linear creatives are searched for
                                                        // the first media file whose MIME type is an image.
                                                        // A creative with a null media list is skipped.
                                                        case LINEAR:
                                                        case NON_LINEAR: {
                                                            if (creative.getMedia() == null) {
                                                                break;
                                                            }
                                                            for (AviaVastMedia media : creative.getMedia()) {
                                                                if (MimeTypes.INSTANCE.isImage(media.getMimeType())) {
                                                                    // The download runs as a task posted to the player's
                                                                    // handler, not inside the listener itself. A failure
                                                                    // is passed to _sendException as a DecorError that
                                                                    // names the URI, and bitmap stays null.
                                                                    aviaPlayer._getHandler(false).post(() -> {
                                                                        Bitmap bitmap = null;

                                                                        try {
                                                                            // The connection is wrapped by Firebase Performance
                                                                            // instrumentation. try-with-resources closes the
                                                                            // stream whether or not decoding succeeds.
                                                                            // BitmapFactory.decodeStream returns null for data
                                                                            // it cannot decode.
                                                                            try (InputStream inputStream = ((URLConnection) FirebasePerfUrlConnection.instrument(new URL(media.getUri()).openConnection())).getInputStream()) {
                                                                                bitmap = BitmapFactory.decodeStream(inputStream);
                                                                            }
                                                                        } catch (Exception ex) {
                                                                            aviaPlayer._sendException(false, new AviaError.DecorError("Fetch Ad Error: " + media.getUri(), new AviaInternalException(ex)));
                                                                        }

                                                                        // Impressions come from the ad itself plus the
                                                                        // creative's trackings typed impression or start,
                                                                        // compared without regard to case. For example,
                                                                        // trackings typed Start and complete add only the
                                                                        // Start URL.
                                                                        for (AviaVastTracking tracking : ad.getImpressions()) {
                                                                            impressionUrls.add(tracking.getValue());
                                                                        }

                                                                        for (AviaVastTracking tracking : creative.getTrackings()) {
                                                                            if (tracking.getType().equalsIgnoreCase("impression") ||
                                                                                    tracking.getType().equalsIgnoreCase("start")) {
                                                                                impressionUrls.add(tracking.getValue());
                                                                            }
                                                                        }

                                                                        // The ad is shown only when an image was decoded,
                                                                        // and the collected URLs are handed over with it.
                                                                        if (bitmap != null) {
                                                                            showFetchAd(bitmap, impressionUrls);
                                                                        }
                                                                    });
                                                                    // adShown is set as soon as the download is posted,
                                                                    // not when it succeeds, so a failed image still ends
                                                                    // the search for this response.
                                                                    adShown = true;
                                                                    break;
                                                                }
                                                            }
                                                            break;
                                                        }
                                                        // Companion creatives use the first STATIC resource
                                                        // with non-empty data, and that data is opened as
                                                        // the image URL. The download and impression steps
                                                        // match the media branch above.
                                                        case COMPANION: {
                                                            if (creative.getCompanions() == null) {
                                                                break;
                                                            }
                                                            for (AviaVastCompanion companion : creative.getCompanions()) {
                                                                for (AviaVastCompanionResource resource : companion.getResources()) {
                                                                    if ((resource.getType() == AviaVastCompanionResource.CompanionResourceTypeEnum.STATIC) &&
                                                                            (resource.getData() != null) && !resource.getData().isEmpty()) {

                                                                        aviaPlayer._getHandler(false).post(() -> {
                                                                            Bitmap bitmap = null;
                                                                            try {
                                                                                try (InputStream inputStream = ((URLConnection) FirebasePerfUrlConnection.instrument(new URL(resource.getData()).openConnection())).getInputStream()) {
                                                                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                                                                }
                                                                            } catch (Exception ex) {
                                                                                aviaPlayer._sendException(false, new AviaError.DecorError("Fetch Ad Error: " + resource.getData(), new AviaInternalException(ex)));
                                                                            }

                                                                            for (AviaVastTracking tracking : ad.getImpressions()) {
                                                                                impressionUrls.add(tracking.getValue());
                                                                            }

                                                                            for (AviaVastTracking tracking : creative.getTrackings()) {
                                                                                if (tracking.getType().equalsIgnoreCase("impression") ||
                                                                                        tracking.getType().equalsIgnoreCase("start")) {
                                                                                    impressionUrls.add(tracking.getValue());
                                                                                }
                                                                            }

                                                                            if (bitmap != null) {
                                                                                showFetchAd(bitmap, impressionUrls);
                                                                            }
                                                                        });
                                                                        adShown = true;
                                                                        break;
                                                                    }
                                                                }
                                                                // These adShown checks carry the break out through
                                                                // the companion, creative and ad loops once a
                                                                // download has been posted.
                                                                if (adShown) {
                                                                    break;
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                    if (adShown) {
                                                        break;
                                                    }
                                                }
                                                if (adShown) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    } else if (event instanceof InitEvent) {

                        // The player's resource configuration replaces the list entry picked in
                        // play, and multiview state is reset for it. drawStatistics gets height 0,
                        // so a first data point is added with ticks -1.
                        currentResourceConfiguration = aviaPlayer.getPlayerInfo().getResourceConfiguration();
                        // HUD slot "0" receives the device capabilities bitmap value and keeps it
                        // for later ticks.
                        hudTextAddons.put("0", "DCB: " + aviaPlayer.getDeviceCapabilitiesBitmap());
                        resetMultiView(currentResourceConfiguration);

                        drawStatistics(aviaPlayer.getPlayerInfo(), 0, -1, false, true);

                        // Transport, ad, thumbnail, caption and time views all start hidden. Later
                        // Progress, Ticker and ad events reveal the ones that apply.
                        setVisibility(UIComponentEnum.PLAY_PAUSE, false);
                        setVisibility(UIComponentEnum.FAST_FORWARD, false);
                        setVisibility(UIComponentEnum.REWIND, false);
                        setVisibility(UIComponentEnum.THUMBNAIL, false);
                        setVisibility(UIComponentEnum.FETCH_AD, false);
                        setVisibility(UIComponentEnum.CAPTION, false);
                        setVisibility(UIComponentEnum.AD_PROGRESS, false);
                        setVisibility(UIComponentEnum.SEEK_BAR, false);
                        setVisibility(UIComponentEnum.CURRENT_TIME, false);
                        setVisibility(UIComponentEnum.TOTAL_TIME, false);
                        setVisibility(UIComponentEnum.AD_COUNTER, false);


                        // Without autoplay, the play/pause control is prepared right away so the
                        // user can start playback.
                        if (!currentResourceConfiguration.isAutoPlay()) {
                            setupPlayPauseComponent();
                        }

                        {
                            // A custom AviaSeekBar receives the player plus optional styles. Ad
                            // markers need an AD_MARKER id of zero or more, and the watched and
                            // unwatched marker colors then default to dark gray and white.
                            // SEEK_BAR and SEEK_BAR_THUMB ids apply only when they are zero or
                            // more.
                            Object object = uiComponentMap.get(UIComponentEnum.SEEK_BAR);
                            if (object instanceof AviaSeekBar) {
                                AviaSeekBar aviaSeekBar = (AviaSeekBar) object;
                                aviaSeekBar.setPlayer(aviaPlayer);

                                Style style1 = uiStyleMap.get(UIStyleEnum.AD_MARKER);
                                if ((style1 != null) && (style1.getId() > -1)) {
                                    aviaSeekBar.setStyleId(style1.getId());

                                    style1 = uiStyleMap.get(UIStyleEnum.AD_MARKER_WATCHED_COLOR);
                                    int color1 = (style1 != null) ? style1.getId() : Color.DKGRAY;
                                    style1 = uiStyleMap.get(UIStyleEnum.AD_MARKER_UNWATCHED_COLOR);
                                    int color2 = (style1 != null) ? style1.getId() : Color.WHITE;

                                    aviaSeekBar.setAdMarkerColor(color1, color2);
                                }

                                style1 = uiStyleMap.get(UIStyleEnum.SEEK_BAR);
                                if ((style1 != null) && (style1.getId() > -1)) {
                                    aviaSeekBar.setProgressStyleId(style1.getId());
                                }

                                style1 = uiStyleMap.get(UIStyleEnum.SEEK_BAR_THUMB);
                                if ((style1 != null) && (style1.getId() > -1)) {
                                    aviaSeekBar.setThumbStyleId(style1.getId());
                                }
                            }
                        }

                        // When companion ads are enabled, overlay ad handlers are set up on the
                        // OVERLAY view with a fixed map from key roles to Android key codes.
                        if (isCompanionAdEnabled()) {
                            // The map tells the overlay ad handler which Android key codes stand
                            // for its navigation actions. For example, BACK maps to KEYCODE_BACK
                            // and ENTER to KEYCODE_DPAD_CENTER.
                            Map<AviaInnovidAdHandler.KeyMap, Integer> keyMap = new HashMap<>();
                            keyMap.put(AviaInnovidAdHandler.KeyMap.UP, KeyEvent.KEYCODE_DPAD_UP);
                            keyMap.put(AviaInnovidAdHandler.KeyMap.DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                            keyMap.put(AviaInnovidAdHandler.KeyMap.LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
                            keyMap.put(AviaInnovidAdHandler.KeyMap.RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
                            keyMap.put(AviaInnovidAdHandler.KeyMap.BACK, KeyEvent.KEYCODE_BACK);
                            keyMap.put(AviaInnovidAdHandler.KeyMap.PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                            keyMap.put(AviaInnovidAdHandler.KeyMap.ENTER, KeyEvent.KEYCODE_DPAD_CENTER);

                            String DEFAULT_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000";

                            String innovidDeviceName = "";

                            // The device name comes from one of two device-name styles, chosen by
                            // AviaUtil.isAmazon(). Without the style it stays empty.
                            Style style1;
                            if (AviaUtil.isAmazon()) {
                                style1 = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.INNOVID_AMAZON_DEVICE_NAME);
                            } else {
                                style1 = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.INNOVID_GOOGLE_DEVICE_NAME);
                            }
                            if (style1 != null) innovidDeviceName = style1.getFormat();


                            // advertisingId starts as the constant above. It is replaced by the
                            // resource configuration's id when that id is non-null.
                            String advertisingId = DEFAULT_ADVERTISING_ID;
                            AviaBaseResourceConfiguration resourceConfiguration = aviaPlayer.getPlayerInfo().getResourceConfiguration();
                            if (resourceConfiguration != null) {
                                String aid = resourceConfiguration.getAdvertisingId();
                                if (aid != null) {
                                    advertisingId = aid;
                                }
                            }

                            // The OVERLAY component is cast to FrameLayout, so it has to be one.
                            // Both overlay configurations share that container and are passed to
                            // initOverlayAd in turn. A missing component only logs a warning.
                            Object object = uiComponentMap.get(UIComponentEnum.OVERLAY);
                            if (object != null) {
                                FrameLayout overlayContainer = (FrameLayout) object;
                                AviaInnovidConfiguration innovidConfiguration = new AviaInnovidConfiguration(
                                        overlayContainer,
                                        advertisingId,
                                        innovidDeviceName,
                                        keyMap
                                );
                                aviaPlayer.initOverlayAd(innovidConfiguration);

                                String accountId = "YOUR_BRANELIO_ACCOUNT_ID";
                                String baseUrl = "https://events.branelio.tv/track";
                                AviaBranelioConfiguration branelioConfiguration = new AviaBranelioConfiguration(
                                        overlayContainer, accountId, baseUrl, activity.getApplicationContext(), true
                                );
                                aviaPlayer.initOverlayAd(branelioConfiguration);

                            } else {
                                AviaLog.w("Webview is null for Ad Overlay, when non-null is expected");
                            }
                        }

                    } else if (event instanceof DoneEvent) {

                        // The last bitrate estimate is saved under Avia_Bitrate as the estimate
                        // and AviaTime.now() joined by a bar.
                        if (playerInfo != null) {
                            storeSetting("Avia_Bitrate", String.format("%s|%s", playerInfo.getBitrateEstimate(), AviaTime.now()));
                        }

                        // Every control and ad view is hidden, and the time and counter texts are
                        // cleared, so the next item starts from a blank screen.
                        setVisibility(UIComponentEnum.PLAY_PAUSE, false);
                        setVisibility(UIComponentEnum.FAST_FORWARD, false);
                        setVisibility(UIComponentEnum.REWIND, false);
                        setVisibility(UIComponentEnum.THUMBNAIL, false);
                        setVisibility(UIComponentEnum.FETCH_AD, false);
                        setVisibility(UIComponentEnum.CAPTION, false);
                        setVisibility(UIComponentEnum.AD_PROGRESS, false);
                        setVisibility(UIComponentEnum.SEEK_BAR, false);
                        setVisibility(UIComponentEnum.CURRENT_TIME, false);
                        setVisibility(UIComponentEnum.TOTAL_TIME, false);
                        setVisibility(UIComponentEnum.BUFFERING, false);
                        setVisibility(UIComponentEnum.AD_COUNTER, false);

                        clearField(UIComponentEnum.CURRENT_TIME);
                        clearField(UIComponentEnum.TOTAL_TIME);

                        clearField(UIComponentEnum.AD_COUNTER);
                        clearField(UIComponentEnum.AD_COUNTER);

                        // Custom listeners are dropped after each item; play registers them again
                        // on the next player it builds.
                        for (EventListener<AviaEvent<?>> listener : customEventListeners) {
                            aviaPlayer.removeEventListener(listener);
                        }

                        // The decor is torn down only when the playlist is empty. HUD and
                        // resolution are hidden and the decor listener is removed. stop(activity)
                        // is called unless ErrorCriticalEvent set criticalError.
                        if (aviaPlayer.getAviaPlaylistSize() == 0) {

                            setVisibility(UIComponentEnum.RESOLUTION, false);
                            setVisibility(UIComponentEnum.HUD, false);

                            if (decorEventListener != null) {
                                aviaPlayer.removeEventListener(decorEventListener);
                            }

                            if (!criticalError) {
                                stop(activity);
                            }
                        }

                    } else if (event instanceof AutoReloadEvent) {
                        // An auto reload closes the selection panel.
                        showSelectionPanel(false, false);
                    } else if (event instanceof LoadStartEvent) {
                        // Loading shows the buffering spinner and the background. When loading
                        // ends, the background stays up only while the panel is visible.
                        setVisibility(UIComponentEnum.BUFFERING, true);
                        showBackground(true);
                    } else if (event instanceof LoadEndEvent) {
                        setVisibility(UIComponentEnum.BUFFERING, false);
                        if (!isPanelVisible()) {
                            showBackground(false);
                        }
                    } else if (event instanceof ProgressEvent) {

                        // The first progress marks playback as started, which unlocks seek keys
                        // and pause-ad fetching. It also drops any thumbnail and fetched ad.
                        setVisibility(UIComponentEnum.THUMBNAIL, false);

                        playbackStarted = true;

                        setVisibility(UIComponentEnum.FETCH_AD, false);
                        // With the panel hidden, only the logos are refreshed. With the panel
                        // visible, the progress views are updated instead.
                        if (!isPanelVisible()) {
                            displayOnScreenLogo();
                        } else {
                            UIComponentEnum uiComponent;
                            // During an ad pod or an ad, AD_PROGRESS takes over and the seek bar,
                            // time labels and selection panel are hidden. Otherwise the seek bar
                            // is used and AD_PROGRESS is hidden.
                            if ((playerInfo != null) && ((playerInfo.getAdPod() != null) || (playerInfo.getAd() != null))) {
                                uiComponent = UIComponentEnum.AD_PROGRESS;
                                setVisibility(UIComponentEnum.SEEK_BAR, false);
                                setVisibility(UIComponentEnum.CURRENT_TIME, false);
                                setVisibility(UIComponentEnum.TOTAL_TIME, false);
                                setVisibility(UIComponentEnum.SELECTION_PANEL, false);
                            } else {
                                uiComponent = UIComponentEnum.SEEK_BAR;
                                setVisibility(UIComponentEnum.AD_PROGRESS, false);
                            }

                            {
                                // A non-empty configuration title is shown in the TITLE TextView.
                                if ((currentResourceConfiguration.getTitle() != null) &&
                                        !currentResourceConfiguration.getTitle().isEmpty() &&
                                        uiComponentMap.get(UIComponentEnum.TITLE) != null) {
                                    TextView textView = (TextView) uiComponentMap.get(UIComponentEnum.TITLE);

                                    if (textView != null) {
                                        textView.setText(currentResourceConfiguration.getTitle());
                                        setVisibility(UIComponentEnum.TITLE, true);
                                    }
                                }
                            }

                            // The chosen component's class decides the update. An AviaSeekBar gets
                            // content progress and transport controls, while a plain ProgressBar
                            // gets ad progress.
                            if (uiComponentMap.get(uiComponent) instanceof AviaSeekBar) {
                                // Selection and PIP buttons get click handlers once playback has
                                // started, outside preview, when a SELECTION view exists and the
                                // progress view is visible. Selection opens the selection panel.
                                // PIP sets the flag before entering picture-in-picture.
                                if (playbackStarted && !isPreview() &&
                                        uiComponentMap.get(UIComponentEnum.SELECTION) != null) {
                                    View view = uiComponentMap.get(uiComponent);
                                    if (isPreview() || (view != null) && view.getVisibility() == View.VISIBLE) {
                                        view = uiComponentMap.get(UIComponentEnum.SELECTION);
                                        if (view != null) {
                                            view.setOnClickListener(currentView -> {
                                                showSelectionPanel(true, false);

                                                resetPanelAutoHide("Selection");
                                            });
                                        }

                                        view = uiComponentMap.get(UIComponentEnum.PIP);
                                        if (view != null) {
                                            view.setOnClickListener(currentView -> {
                                                setPipMode(true);
                                                enterPipMode();
                                            });
                                        }
                                    }
                                }

                                if (playerInfo != null) {
                                    AviaBaseResourceConfiguration resourceConfiguration = playerInfo.getResourceConfiguration();
                                    // Non-live content gets play/pause, and rewind and
                                    // fast-forward buttons show only on touch devices outside
                                    // preview. Live content shows play/pause alone.
                                    if ((resourceConfiguration != null) && (resourceConfiguration.getContentType() != ContentType.LIVE)) {
                                        setVisibility(UIComponentEnum.PLAY_PAUSE, true);
                                        setVisibility(UIComponentEnum.REWIND, AviaUtil.isTouchEnabled(activity) && !isPreview());
                                        setVisibility(UIComponentEnum.FAST_FORWARD, AviaUtil.isTouchEnabled(activity) && !isPreview());

                                        setupPlayPauseComponent();

                                        if (uiComponentMap.get(UIComponentEnum.REWIND) != null) {
                                            View view = uiComponentMap.get(UIComponentEnum.REWIND);
                                            if (view != null) {
                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Clicks on a hidden button are ignored. The step is
                                                        // 10000 unless QUICK_SEEK_INTERVAL gives zero or
                                                        // more, and the target is clamped at 0. For example,
                                                        // position 4000 with the default step gives -6000,
                                                        // so the seek goes to 0.
                                                        if (view.getVisibility() == View.VISIBLE) {
                                                            long measure = 10000;
                                                            Style style = uiStyleMap.get(UIStyleEnum.QUICK_SEEK_INTERVAL);
                                                            if (style != null) {
                                                                long value = style.getLongValue();

                                                                if (value > -1) {
                                                                    measure = value;
                                                                }
                                                            }

                                                            long seekPos = playerInfo.getContentPosition() - measure;
                                                            if (seekPos < 0) {
                                                                seekPos = 0;
                                                            }
                                                            // The selection panel is closed before seeking, and
                                                            // auto-hide restarts under the button's tag.
                                                            showSelectionPanel(false, false);
                                                            aviaPlayer.seek(seekPos, true);

                                                            resetPanelAutoHide("Rewind");
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        if (uiComponentMap.get(UIComponentEnum.FAST_FORWARD) != null) {
                                            View view = uiComponentMap.get(UIComponentEnum.FAST_FORWARD);
                                            if (view != null) {
                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Same step rule as rewind, but clamped at the
                                                        // content duration. Position 115000 plus 10000 is
                                                        // 125000, which a duration of 120000 cuts to 120000.
                                                        if (view.getVisibility() == View.VISIBLE) {
                                                            long measure = 10000;
                                                            Style style = uiStyleMap.get(UIStyleEnum.QUICK_SEEK_INTERVAL);
                                                            if (style != null) {
                                                                long value = style.getLongValue();

                                                                if (value > -1) {
                                                                    measure = value;
                                                                }
                                                            }

                                                            long currentPosition = playerInfo.getContentPosition();
                                                            long duration = playerInfo.getContentDuration();

                                                            long seekPos = currentPosition + measure;
                                                            if (seekPos > duration) {
                                                                seekPos = duration;
                                                            }

                                                            showSelectionPanel(false, false);
                                                            aviaPlayer.seek(seekPos, true);

                                                            resetPanelAutoHide("FastForward");
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        setVisibility(UIComponentEnum.PLAY_PAUSE, true);
                                        setVisibility(UIComponentEnum.REWIND, false);
                                        setVisibility(UIComponentEnum.FAST_FORWARD, false);

                                        setupPlayPauseComponent();
                                    }

                                    // The seek bar is updated on the main thread from playerInfo,
                                    // and only when the content position is known, that is, not
                                    // -1.
                                    aviaPlayer.runInMainThread(() -> {

                                        long currentPosition = playerInfo.getContentPosition();
                                        if (currentPosition > -1) {

                                            AviaBaseResourceConfiguration resourceConfiguration1 = playerInfo.getResourceConfiguration();

                                            if (resourceConfiguration1 != null) {
                                                AviaSeekBar aviaSeekBar = (AviaSeekBar) uiComponentMap.get(uiComponent);

                                                if (aviaSeekBar != null) {
                                                    long duration;

                                                    switch (resourceConfiguration1.getContentType()) {

                                                        // Progress is max times position divided by
                                                        // duration, computed in long and then narrowed to
                                                        // int. For example, a max of 1000, position 30000
                                                        // and duration 120000 give 250.
                                                        case VOD: {
                                                            duration = playerInfo.getContentDuration();

                                                            aviaSeekBar.setMax(MAX_PROGRESS);
                                                            aviaSeekBar.setProgress((int) (((long) aviaSeekBar.getMax() * currentPosition) / duration));
                                                            break;
                                                        }
                                                        case DVR: {

                                                            // DVR progress moves only while playing. Position 0
                                                            // at the live edge pins the bar at MAX_PROGRESS.
                                                            // Away from the live edge, progress is position over
                                                            // duration, as for VOD.
                                                            if (playerInfo.isPlaying()) {
                                                                duration = playerInfo.getContentDuration();

                                                                aviaSeekBar.setMax(MAX_PROGRESS);
                                                                if (currentPosition == 0 && event.getPlayerInfo() != null && event.getPlayerInfo().isLiveEdge()) {
                                                                    aviaSeekBar.setProgress(MAX_PROGRESS);
                                                                } else {
                                                                    aviaSeekBar.setProgress((int) (((long) aviaSeekBar.getMax() * currentPosition) / duration));
                                                                }

                                                                if (!playerInfo.isLiveEdge()) {
                                                                    aviaSeekBar.setProgress((int) ((currentPosition * aviaSeekBar.getMax()) / duration));
                                                                }
                                                            }

                                                            break;
                                                        }

                                                        // Live streams show a full, disabled bar, so
                                                        // dragging it does nothing.
                                                        case LIVE: {
                                                            aviaSeekBar.setMax(MAX_PROGRESS);
                                                            aviaSeekBar.setProgress(MAX_PROGRESS);
                                                            aviaSeekBar.setEnabled(false);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }, 0L);

                                }
                            } else if (uiComponentMap.get(uiComponent) instanceof ProgressBar) {
                                // For ads, the play/pause control is set up and the ad bar tracks
                                // ad position against the ad's own duration. For example, 5000 of
                                // 20000 fills a quarter of the max.
                                setupPlayPauseComponent();

                                if (playerInfo != null) {
                                    aviaPlayer.runInMainThread(() -> {
                                        long adPosition = playerInfo.getAdPosition();

                                        if (adPosition > -1) {
                                            ProgressBar progressBar = (ProgressBar) uiComponentMap.get(uiComponent);

                                            if ((progressBar != null) && (playerInfo.getAd() != null)) {
                                                long duration = playerInfo.getAd().getDuration();

                                                progressBar.setMax(MAX_PROGRESS);
                                                progressBar.setProgress((int) (((long) progressBar.getMax() * adPosition) / duration));
                                            }
                                        }

                                    }, 0L);
                                }
                            }

                            // Time labels are filled only while the seek bar is the active
                            // progress view.
                            if (uiComponent == UIComponentEnum.SEEK_BAR) {
                                {
                                    Object object = uiComponentMap.get(UIComponentEnum.CURRENT_TIME);
                                    if (object instanceof TextView) {
                                        TextView textView = (TextView) object;

                                        // CURRENT_TIME is hidden during ads or preview. Otherwise
                                        // it shows the content position through the time_slash
                                        // string once the position is zero or more.
                                        aviaPlayer.runInMainThread(() -> {

                                            if ((playerInfo != null) && (playerInfo.getResourceConfiguration() != null)) {
                                                long currentPosition;

                                                if ((playerInfo.getAd() != null) || isPreview()) {
                                                    textView.setVisibility(View.GONE);
                                                } else {
                                                    if (playerInfo.getAd() != null) {
                                                        currentPosition = playerInfo.getAdPosition();
                                                    } else {
                                                        currentPosition = playerInfo.getContentPosition();
                                                    }

                                                    if (currentPosition > -1) {
                                                        textView.setText(activity.getString(R.string.time_slash, AviaUtil.formatTime(currentPosition)));
                                                    }
                                                }
                                            }

                                        }, 0L);

                                    }
                                }
                                {
                                    Object object = uiComponentMap.get(UIComponentEnum.TOTAL_TIME);
                                    if (object instanceof TextView) {
                                        TextView textView = (TextView) object;

                                        // TOTAL_TIME depends on content type. LIVE shows the
                                        // LIVE_LABEL style format, or Live when that style is
                                        // missing. VOD shows the formatted duration when it is
                                        // zero or more. All three types hide the label during ads
                                        // or preview.
                                        aviaPlayer.runInMainThread(() -> {

                                            if (playerInfo != null) {
                                                AviaBaseResourceConfiguration resourceConfiguration1 = playerInfo.getResourceConfiguration();
                                                if (resourceConfiguration1 != null) {
                                                    long duration;

                                                    switch (resourceConfiguration1.getContentType()) {

                                                        case LIVE: {
                                                            if ((playerInfo.getAd() != null) || isPreview()) {
                                                                textView.setVisibility(View.GONE);
                                                            } else {
                                                                Style style1 = uiStyleMap.get(UIStyleEnum.LIVE_LABEL);
                                                                textView.setText((style1 != null) && (style1.getFormat() != null) ? style1.getFormat() : "Live");
                                                            }
                                                            break;
                                                        }

                                                        case VOD: {
                                                            if ((playerInfo.getAd() != null) || isPreview()) {
                                                                textView.setVisibility(View.GONE);
                                                            } else {
                                                                if (playerInfo.getAd() != null) {
                                                                    duration = playerInfo.getAd().getDuration();
                                                                } else {
                                                                    duration = playerInfo.getContentDuration();
                                                                }

                                                                if (duration > -1) {
                                                                    textView.setText(AviaUtil.formatTime(duration));
                                                                }
                                                            }
                                                            break;
                                                        }

                                                        case DVR: {
                                                            // In DVR a tap on the total time jumps to live. The
                                                            // label is deactivated and shows the live text at
                                                            // the live edge. It is activated and shows the
                                                            // duration when behind the edge.
                                                            textView.setOnClickListener(currentView -> aviaPlayer.seekToLive());
                                                            if ((playerInfo.getAd() != null) || isPreview()) {
                                                                textView.setVisibility(View.GONE);
                                                            } else {
                                                                if (playerInfo.isLiveEdge()) {
                                                                    textView.setActivated(false);
                                                                    Style style1 = uiStyleMap.get(UIStyleEnum.LIVE_LABEL);
                                                                    textView.setText((style1 != null) && (style1.getFormat() != null) ? style1.getFormat() : "Live");
                                                                } else {
                                                                    textView.setActivated(true);
                                                                    duration = playerInfo.getContentDuration();

                                                                    if (duration > -1) {
                                                                        textView.setText(AviaUtil.formatTime(duration));
                                                                    }
                                                                }
                                                            }
                                                            break;
                                                        }

                                                    }
                                                }
                                            }

                                        }, 0L);

                                    }
                                }

                            }

                        }

                    } else if (event instanceof VideoSizeDataEvent) {
                        // A new frame size adds a statistics point with the frame height, the
                        // current time and an HDR flag that is true for HDR10 or DOLBY_VISION.
                        if ((playerInfo != null)) {
                            AviaFormat aviaFormat = playerInfo.getVideoFormat();
                            AviaFrameSize aviaFrameSize = ((VideoSizeDataEvent) event).getData();

                            if ((aviaFormat != null) && (aviaFrameSize != null)) {
                                drawStatistics(playerInfo, aviaFrameSize.getHeight(), AviaTime.now(), playerInfo.isHdr10() || playerInfo.isDolbyVision(), true);
                            }
                        }

                    } else if (event instanceof AdPodStartEvent) {

                        // A pod start hides captions and the panel; a pod end hides the panel as
                        // well.
                        setVisibility(UIComponentEnum.CAPTION, false);
                        showPanel(false);

                    } else if (event instanceof AdPodEndEvent) {

                        showPanel(false);

                    } else if ((event instanceof AdStartEvent) || (event instanceof AdSqueezeBackStartEvent)) {

                        // Both start events hide the counter and show the ad container. Only a
                        // normal AdStart also hides the seek bar.
                        setVisibility(UIComponentEnum.AD_COUNTER, false);
                        setVisibility(UIComponentEnum.AD_CONTAINER, true);

                        if (event instanceof AdStartEvent) {
                            setVisibility(UIComponentEnum.SEEK_BAR, false);
                        }

                        Object object = uiComponentMap.get(UIComponentEnum.AD_COUNTER);

                        if (object instanceof TextView) {
                            TextView textView = (TextView) object;

                            // The counter text is the AD_COUNTER format filled with the ad's index
                            // and count. For example, %d of %d with index 2 and count 3 gives 2 of
                            // 3. With no style, ad or playerInfo the text is empty.
                            String text = "";
                            if (playerInfo != null) {
                                AviaAd ad = playerInfo.getAd();
                                if (ad != null) {
                                    Style style1 = uiStyleMap.get(UIStyleEnum.AD_COUNTER);
                                    if ((style1 != null) && (style1.getFormat() != null)) {
                                        text = String.format(style1.getFormat(), ad.getIndex(), ad.getCount());
                                    }
                                }
                            }

                            // The text is copied into a final local so the lambda can set it on
                            // the main thread.
                            String t = text;
                            aviaPlayer.runInMainThread(() -> textView.setText(t), 0L);
                        }


                        // Overlay ads play only when the OVERLAY style is true, the event carries
                        // an ad and an OVERLAY view exists.
                        Style style1 = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.OVERLAY);
                        boolean playOverlay = (style1 != null) && style1.getBooleanValue();
                        if (playOverlay && (event.getData() != null)) {
                            object = uiComponentMap.get(AbstractAviaDecor.UIComponentEnum.OVERLAY);
                            if (object != null) {
                                AviaAd ad;

                                if (event instanceof AdStartEvent) {
                                    ad = ((AdStartEvent) event).getData();
                                    // Test companion ads are split by the :squeezeback marker in
                                    // their API framework. A normal ad start takes copies of the
                                    // ones without that marker.
                                    if ((testOverlayAds != null) && !testOverlayAds.isEmpty()) {
                                        List<AviaCompanionAd> companionAds = new ArrayList<>();

                                        for (AviaCompanionAd companionAd : testOverlayAds) {
                                            if (!companionAd.getApiFramework().contains(":squeezeback")) {
                                                companionAds.add(
                                                        new AviaCompanionAd(
                                                                companionAd.getHeight(),
                                                                companionAd.getWidth(),
                                                                companionAd.getApiFramework(),
                                                                companionAd.getResourceType(),
                                                                companionAd.getResourceValue()
                                                        )
                                                );
                                            }
                                        }

                                        // The copies are appended to the event ad's own companion
                                        // list before playOverlayAd receives the ad.
                                        ad.getCompanionAds().addAll(companionAds);
                                    }

                                } else {
                                    ad = ((AdSqueezeBackStartEvent) event).getData();
                                    // A squeezeback start takes only the marked ones, with the
                                    // framework cut before the marker. For example, x:squeezeback
                                    // becomes x.
                                    if ((testOverlayAds != null) && !testOverlayAds.isEmpty()) {
                                        List<AviaCompanionAd> companionAds = new ArrayList<>();

                                        for (AviaCompanionAd companionAd : testOverlayAds) {
                                            if (companionAd.getApiFramework().contains(":squeezeback")) {
                                                String apiFramework = companionAd.getApiFramework().substring(0, companionAd.getApiFramework().indexOf(":squeezeback"));
                                                companionAds.add(
                                                        new AviaCompanionAd(
                                                                companionAd.getHeight(),
                                                                companionAd.getWidth(),
                                                                apiFramework,
                                                                companionAd.getResourceType(),
                                                                companionAd.getResourceValue()
                                                        )
                                                );
                                            }
                                        }

                                        ad.getCompanionAds().addAll(companionAds);
                                    }
                                }

                                aviaPlayer.playOverlayAd(ad);
                            }
                        }

                    } else if ((event instanceof AdEndEvent) || (event instanceof AdSqueezeBackEndEvent) || (event instanceof AdSqueezeBackPodEndEvent)) {

                        // Each of the three end events stops the overlay ad, empties the counter
                        // text on the main thread and hides the ad container.
                        aviaPlayer.stopOverlayAd();

                        Object object = uiComponentMap.get(UIComponentEnum.AD_COUNTER);
                        if (object instanceof TextView) {
                            TextView textView = (TextView) object;
                            aviaPlayer.runInMainThread(() -> textView.setText(""), 0L);
                        }
                        setVisibility(UIComponentEnum.AD_CONTAINER, false);

                        // After a squeezeback pod, a SubtitleView caption component is brought to
                        // the front so it draws above its sibling views.
                        if (event instanceof AdSqueezeBackPodEndEvent) {

                            aviaPlayer.runInMainThread(() -> {

                                if (uiComponentMap.get(UIComponentEnum.CAPTION) instanceof SubtitleView) {
                                    View view = uiComponentMap.get(UIComponentEnum.CAPTION);
                                    if (view != null) {
                                        view.bringToFront();
                                    }
                                }

                            }, 0L);

                        }

                    } else if (event instanceof AdSkipEvent) {

                        // A skip or a tap on the ad toggles the panel and restarts auto-hide under
                        // the Root tag.
                        showPanel(!isPanelVisible());
                        resetPanelAutoHide("Root");

                    } else if (event instanceof AdTapEvent) {

                        showPanel(!isPanelVisible());
                        resetPanelAutoHide("Root");

                    } else if (event instanceof ThumbnailReadyEvent) {
                        // Once thumbnails are ready, any shown thumbnail is hidden.
                        setVisibility(UIComponentEnum.THUMBNAIL, false);
                    } else if (event instanceof ThumbnailDataEvent) {
                        // Thumbnail data is drawn only while the player is not playing, and only
                        // into an ImageView registered as THUMBNAIL.
                        if (!aviaPlayer.isPlaying()) {
                            Object object = uiComponentMap.get(UIComponentEnum.THUMBNAIL);
                            if (object instanceof ImageView) {
                                ImageView imageView = (ImageView) object;

                                if (event.getData() != null) {
                                    AviaThumbnail thumbnail = ((ThumbnailDataEvent) event).getData();
                                    aviaPlayer.runInMainThread(() -> {

                                        // Captions are hidden while the thumbnail is up. The image
                                        // view is then resized to the thumbnail's width and
                                        // height.
                                        if (uiComponentMap.get(UIComponentEnum.CAPTION) instanceof SubtitleView) {
                                            View captionView = uiComponentMap.get(UIComponentEnum.CAPTION);
                                            if (captionView != null) {
                                                captionView.setVisibility(View.GONE);
                                            }
                                        }

                                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                        layoutParams.width = (int) thumbnail.getWidth();
                                        layoutParams.height = (int) thumbnail.getHeight();
                                        imageView.setLayoutParams(layoutParams);

                                        Bitmap bitmap = thumbnail.getImage();
                                        imageView.setImageBitmap(bitmap);

                                        // When thumbnail time display is on, the position text is
                                        // drawn into the bitmap itself. It is centered
                                        // horizontally and raised from the bottom by the text
                                        // height.
                                        if ((bitmap != null) && aviaPlayer.getConfig().isShowThumbnailTime()) {
                                            Canvas canvas = new Canvas(bitmap);

                                            // The paint is created once with color[0]. A textScale
                                            // of 0 means the density has not been read yet, so the
                                            // text size is set once to 12 times display density.
                                            // For example, density 3 gives 36 pixels.
                                            if (thumbnailPaint == null) {
                                                thumbnailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                                thumbnailPaint.setColor(color[0]);
                                            }

                                            if (textScale == 0) {
                                                Resources r = activity.getResources();
                                                textScale = r.getDisplayMetrics().density;

                                                int size = (int) (12 * textScale);
                                                thumbnailPaint.setTextSize(size);
                                            }

                                            Rect bounds = new Rect();
                                            String text = AviaUtil.formatTime(thumbnail.getPosition());

                                            thumbnailPaint.getTextBounds(text, 0, text.length(), bounds);
                                            canvas.drawText(text, canvas.getWidth() / 2 - bounds.width() / 2, canvas.getHeight() - bounds.height(), thumbnailPaint);
                                        }

                                        Object object2 = uiComponentMap.get(UIComponentEnum.SEEK_BAR);
                                        if (object2 instanceof AviaSeekBar) {
                                            AviaSeekBar aviaSeekBar = (AviaSeekBar) object2;

                                            imageView.setVisibility(View.VISIBLE);

                                            int[] pos = new int[2];
                                            aviaSeekBar.getLocationOnScreen(pos);

                                            // The thumbnail is centered over the seek bar thumb: x
                                            // is the bar's x, plus the thumb's left bound, plus
                                            // left padding, minus half the image width. For
                                            // example, 0 + 500 + 20 - 80 = 440 for a 160-wide
                                            // image. Negative values become 0.
                                            float diffX = aviaSeekBar.getX() + aviaSeekBar.getThumb().getBounds().left + aviaSeekBar.getPaddingLeft() - (imageView.getWidth() / 2f);
                                            if (diffX < 0) {
                                                diffX = 0;
                                            } else {
                                                WindowManager wm = (WindowManager) aviaPlayer.getContext().getSystemService(Context.WINDOW_SERVICE);
                                                DisplayMetrics displaymetrics = new DisplayMetrics();
                                                wm.getDefaultDisplay().getMetrics(displaymetrics);

                                                // An image that would run past the display's right
                                                // edge is moved left until its right side meets the
                                                // edge. A width of 1920 with a 160-wide image allows
                                                // at most 1760.
                                                if ((diffX + imageView.getWidth()) > displaymetrics.widthPixels) {
                                                    diffX = displaymetrics.widthPixels - imageView.getWidth();
                                                }
                                            }

                                            // y puts the image three bar heights plus its own
                                            // height above the bar's screen top: 900 + 10 - 3*40 -
                                            // 90 = 700. A negative result becomes 0, and
                                            // THUMBNAIL_Y_OFFSET is added after that clamp.
                                            float diffY = pos[1] + aviaSeekBar.getPaddingTop() - (aviaSeekBar.getHeight() * 3) - imageView.getHeight();
                                            if (diffY < 0) {
                                                diffY = 0;
                                            }

                                            Style style1 = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.THUMBNAIL_Y_OFFSET);
                                            if (style1 != null) {
                                                diffY += style1.getLongValue();
                                            }

                                            imageView.setX(diffX);
                                            imageView.setY(diffY);
                                        }

                                        AviaLog.d("Thumbnail: Pos=" + thumbnail.getPosition() + ", Time=" + thumbnail.getProcessingTime() + ", Cache=" + thumbnail.isCache());
                                    }, 0L);
                                }

                            }
                        }
                    } else if (event instanceof ErrorNonCriticalEvent) {

                        // Non-critical errors are only logged as warnings, with the event data or
                        // NA.
                        AviaError exception = event.getError();
                        if (exception != null) {
                            AviaLog.w("Event: ERROR_NON_CRITICAL -> " + exception + ", " + (event.getData() != null ? ((ErrorNonCriticalEvent)event).getData() : "NA"));
                        }

                    } else if (event instanceof ErrorCriticalEvent) {

                        // Simulated test errors are ignored. Any other critical error stops the
                        // player. When the event carries an error, criticalError is set so that
                        // DoneEvent skips stop(activity), and the error is shown.
                        if (!(((ErrorCriticalEvent)event).getError() instanceof AviaError.SimulatedErrorForTesting)) {
                            aviaPlayer.stop();
                            AviaError exception = event.getError();
                            if (exception != null) {
                                AviaLog.e("Event: ERROR_CRITICAL -> " + exception + ", " + (event.getData() != null ? ((ErrorCriticalEvent)event).getData() : "NA"));
                                criticalError = true;

                                showError(activity, (ErrorCriticalEvent)event);
                            }
                        }

                    } else if (event instanceof ContentStartEvent) {

                        // Content start rebinds the video click, hides the ad views and installs
                        // the seek bar listener on the main thread.
                        View videoView = uiComponentMap.get(UIComponentEnum.VIDEO_VIEW);
                        if (videoView != null) {
                            videoView.setOnClickListener(currentView -> videoViewClicked());
                        }
                        setVisibility(UIComponentEnum.AD_CONTAINER, false);
                        setVisibility(UIComponentEnum.AD_PROGRESS, false);
                        setVisibility(UIComponentEnum.AD_COUNTER, false);

                        Object object = uiComponentMap.get(UIComponentEnum.SEEK_BAR);
                        if (object instanceof AviaSeekBar) {
                            AviaSeekBar aviaSeekBar = (AviaSeekBar) object;

                            aviaPlayer.runInMainThread(() -> aviaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                // position holds the last seek target from a user drag, and -1
                                // means there is none.
                                long position = -1;

                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    if (fromUser) {
                                        // Only user drags compute a target through
                                        // updateSeekBarProgress. Programmatic progress changes
                                        // from ProgressEvent leave position alone.
                                        position = updateSeekBarProgress(seekBar);

                                        resetPanelAutoHide("Progress");
                                    }
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                    // A drag begins by pausing playback and closing the selection
                                    // panel.
                                    pause(false);
                                    showSelectionPanel(false, false);

                                    resetPanelAutoHide("ProgressStart");
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    // On release, VOD seeks to the target only when one was set.
                                    // DVR seeks to the target or, with none, to live. Other
                                    // content types do not seek. Playback then resumes in all
                                    // cases.
                                    switch (currentResourceConfiguration.getContentType()) {
                                        case VOD: {
                                            if (position != -1) {
                                                seek(position);
                                            }
                                            break;
                                        }
                                        case DVR: {
                                            if (position != -1) {
                                                seek(position);
                                            } else {
                                                seekToLive();
                                            }
                                            break;
                                        }
                                    }

                                    play();
                                    setVisibility(UIComponentEnum.THUMBNAIL, false);
                                    showSelectionPanel(false, false);

                                    resetPanelAutoHide("ProgressStop");
                                }
                            }), 0L);

                        }

                    } else if (event instanceof TracksChangedEvent) {
                        // Logos are refreshed for the new tracks before the change is logged.
                        displayOnScreenLogo();

                        TracksChangedEvent tracksChangedEvent = (TracksChangedEvent) event;
                        AviaFormat aviaFormat = tracksChangedEvent.getData();
                        AviaTrackSelection.TrackSelectionTypeEnum trackType = tracksChangedEvent.getTrackType();

                        // For each track type, a null format or a MIME type of the wrong kind is
                        // logged as AUTO, or OFF for captions. Otherwise each selected format in
                        // playerInfo is logged with its built label.
                        switch (trackType) {

                            case VIDEO: {

                                if ((aviaFormat == null) || !MimeTypes.INSTANCE.isVideo(aviaFormat.getMimeType())) {
                                    AviaLog.d("TracksChanged: Video -> AUTO");
                                } else {
                                    if ((event.getPlayerInfo() != null) && (event.getPlayerInfo().getVideoTracks() != null)) {
                                        for (AviaFormat videoFormat : event.getPlayerInfo().getVideoTracks().keySet()) {
                                            if (videoFormat.getSelected()) {
                                                AviaLog.d("TracksChanged: Video -> " + AviaDecorUtil.buildTrackLabel(getAviaPlayer(), trackType, videoFormat));
                                            }
                                        }
                                    }
                                }

                                break;
                            }

                            case AUDIO: {

                                if ((aviaFormat == null) || !MimeTypes.INSTANCE.isAudio(aviaFormat.getMimeType())) {
                                    AviaLog.d("TracksChanged: Audio -> AUTO");
                                } else {
                                    if ((event.getPlayerInfo() != null) && (event.getPlayerInfo().getAudioTracks() != null)) {
                                        for (AviaFormat audioFormat : event.getPlayerInfo().getAudioTracks().keySet()) {
                                            if (audioFormat.getSelected()) {
                                                AviaLog.d("TracksChanged: Audio -> " + AviaDecorUtil.buildTrackLabel(getAviaPlayer(), trackType, audioFormat));
                                            }
                                        }
                                    }
                                }

                                break;
                            }

                            case CAPTION: {

                                if ((aviaFormat == null) || !MimeTypes.INSTANCE.isText(aviaFormat.getMimeType())) {
                                    AviaLog.d("TracksChanged: Caption -> OFF");
                                } else {
                                    if ((event.getPlayerInfo() != null) && (event.getPlayerInfo().getCaptionTracks() != null)) {
                                        for (AviaFormat captionFormat : event.getPlayerInfo().getCaptionTracks().keySet()) {
                                            if (captionFormat.getSelected()) {
                                                AviaLog.d("TracksChanged: Caption -> " + AviaDecorUtil.buildTrackLabel(aviaPlayer, trackType, captionFormat));
                                            }
                                        }
                                    }
                                }

                                break;
                            }

                        }

                    } else if (event instanceof CaptionDataEvent) {

                        // Non-null caption data sets the cues and shows the view. Null data clears
                        // the cues and hides the view.
                        Object object = uiComponentMap.get(UIComponentEnum.CAPTION);
                        if (object instanceof SubtitleView) {
                            SubtitleView subtitleView = (SubtitleView) object;

                            aviaPlayer.runInMainThread(() -> {

                                if (event.getData() != null) {
                                    CueGroup cueGroup = ((CaptionDataEvent) event).getData();

                                    if (cueGroup == null) {
                                        subtitleView.setCues(null);
                                    } else {
                                        subtitleView.setCues(cueGroup.cues);
                                    }
                                    subtitleView.setVisibility(View.VISIBLE);
                                } else {
                                    subtitleView.setCues(null);
                                    subtitleView.setVisibility(View.GONE);

                                }
                            }, 0L);

                        }
                    }
                }
            };

            // The decor listener is added after the custom listeners and before the caller's
            // listeners.
            aviaPlayer.addEventListener(decorEventListener);

            if (eventListeners != null) {
                for (EventListener<AviaEvent<?>> eventListener : eventListeners) {
                    aviaPlayer.addEventListener(eventListener);
                }
            }

            // Track selections are set on the player before start is called.
            if (selectionMap != null) {
                aviaPlayer.setTrackSelections(selectionMap);
            }

            // Muting happens only when the first configuration's title contains Muted. That check
            // runs when the muted flag is set or the list has exactly one entry.
            if (muted || (configurations.size() == 1)) {
                String title = configurations.get(0).getTitle();
                if ((title != null) && title.contains("Muted")) {
                    aviaPlayer.mute(true);
                }
            }
            // start receives the video view and the full list. The stored settings below are
            // applied after it returns.
            aviaPlayer.start(view, configurations);

            {
                // A stored HUD setting shows or hides both HUD and RESOLUTION. Any value other
                // than true, ignoring case, hides them.
                String setting = loadSetting("HUD");
                if (setting != null) {
                    if (uiComponentMap.get(UIComponentEnum.HUD) != null) {
                        View hud = uiComponentMap.get(UIComponentEnum.HUD);
                        if (hud != null) {
                            hud.setVisibility(Boolean.parseBoolean(setting) ? View.VISIBLE : View.GONE);
                        }
                    }
                    if (uiComponentMap.get(UIComponentEnum.RESOLUTION) != null) {
                        View resolution = uiComponentMap.get(UIComponentEnum.RESOLUTION);
                        if (resolution != null) {
                            resolution.setVisibility(Boolean.parseBoolean(setting) ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }

            {
                // Stored VIDEO, THUMBNAILTIME and THUMBNAILSIZE settings override the
                // video-selection style and the player's thumbnail time and large-thumbnail flags,
                // each parsed the same way as the HUD setting.
                String setting = loadSetting("VIDEO");
                if (setting != null) {
                    uiStyleMap.put(UIStyleEnum.VIDEO_SELECTION, new Style(Boolean.parseBoolean(setting)));
                }
            }

            {
                String setting = loadSetting("THUMBNAILTIME");
                if (setting != null) {
                    aviaPlayer.getConfig().setShowThumbnailTime(Boolean.parseBoolean(setting));
                }
            }

            {
                String setting = loadSetting("THUMBNAILSIZE");
                if (setting != null) {
                    aviaPlayer.getConfig().setSelectLargeThumbnail(Boolean.parseBoolean(setting));
                }
            }

            return true;
        }

        // Reached only when no VIDEO_VIEW is registered.
        return false;
    }

    /**
     * Runs only while the panel is hidden and updates up to three optional ImageViews. The offline
     * logo appears when the data source is a CacheDataSource.Factory and OFFLINE_MODE is set. The
     * video logo prefers HDR10 over DOLBY_VISION. The audio logo needs premium audio:
     * DOLBY_ATMOS_AUDIO for audio/eac3-joc, DOLBY_AUDIO otherwise. Style ids are used as drawable
     * resource ids.
     */
    @Override
    protected void displayOnScreenLogo() {
        if (!isPanelVisible()) {
            try {
                if (uiComponentMap.get(UIComponentEnum.OFFLINE_LOGO) != null) {
                    Object object = uiComponentMap.get(UIComponentEnum.OFFLINE_LOGO);

                    if (object instanceof ImageView) {
                        ImageView imageView = (ImageView) object;

                        boolean display = false;

                        // Any failure here, such as a missing drawable, is swallowed before
                        // display is set, so the logo stays hidden.
                        try {
                            {
                                AviaBaseResourceConfiguration resourceConfiguration = aviaPlayer._getResourceProvider().getResourceConfiguration();
                                if ((resourceConfiguration != null) && (resourceConfiguration.getDataSource() instanceof CacheDataSource.Factory)) {
                                    if (uiStyleMap.get(UIStyleEnum.OFFLINE_MODE) != null) {
                                        Style style = uiStyleMap.get(UIStyleEnum.OFFLINE_MODE);
                                        if (style != null) {
                                            imageView.setImageDrawable(ResourcesCompat.getDrawable(aviaPlayer.getContext().getResources(), style.getId(), null));
                                            display = true;
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // IGNORED
                        }

                        imageView.setVisibility(display ? View.VISIBLE : View.GONE);
                    }
                }

                if (uiComponentMap.get(UIComponentEnum.VIDEO_LOGO) != null) {
                    Object object = uiComponentMap.get(UIComponentEnum.VIDEO_LOGO);

                    if (object instanceof ImageView) {
                        ImageView imageView = (ImageView) object;

                        boolean display1 = false;

                        try {
                            AviaPlayerInfo playerInfo = aviaPlayer.getPlayerInfo();

                            // isHdr must be true along with HDR10. DOLBY_VISION is tried only when
                            // no HDR10 logo was set.
                            if (playerInfo.isHdr() && playerInfo.isHdr10() &&
                                    (uiStyleMap.get(UIStyleEnum.HDR) != null)) {
                                Style style = uiStyleMap.get(UIStyleEnum.HDR);
                                if (style != null) {
                                    imageView.setImageDrawable(ResourcesCompat.getDrawable(aviaPlayer.getContext().getResources(), style.getId(), null));
                                    display1 = true;
                                }
                            }

                            if (!display1 && playerInfo.isHdr() && playerInfo.isDolbyVision() &&
                                    (uiStyleMap.get(UIStyleEnum.DOLBY_VISION) != null)) {
                                Style style = uiStyleMap.get(UIStyleEnum.DOLBY_VISION);
                                if (style != null) {
                                    imageView.setImageDrawable(ResourcesCompat.getDrawable(aviaPlayer.getContext().getResources(), style.getId(), null));
                                    display1 = true;
                                }
                            }

                            // Without a match the drawable is cleared before the view is set to
                            // GONE.
                            if (!display1) {
                                imageView.setImageDrawable(null);
                            }

                        } catch (Exception ex) {
                            // IGNORED
                        }

                        imageView.setVisibility(display1 ? View.VISIBLE : View.GONE);
                    }
                }

                if (uiComponentMap.get(UIComponentEnum.AUDIO_LOGO) != null) {
                    Object object = uiComponentMap.get(UIComponentEnum.AUDIO_LOGO);

                    if (object instanceof ImageView) {
                        ImageView imageView = (ImageView) object;

                        boolean display1 = false;

                        try {
                            AviaPlayerInfo playerInfo = aviaPlayer.getPlayerInfo();

                            if (playerInfo.isPremiumAudio()) {
                                AviaFormat aviaFormat = aviaPlayer.getPlayerInfo().getAudioFormat();
                                // audio/eac3-joc with a DOLBY_ATMOS_AUDIO style picks that logo.
                                // Any other premium format, or a missing atmos style, falls back
                                // to DOLBY_AUDIO when that style exists.
                                if (aviaFormat != null && "audio/eac3-joc".equals(aviaFormat.getMimeType()) &&
                                        (uiStyleMap.get(UIStyleEnum.DOLBY_ATMOS_AUDIO) != null)) {
                                    Style style = uiStyleMap.get(UIStyleEnum.DOLBY_ATMOS_AUDIO);
                                    if (style != null) {
                                        imageView.setImageDrawable(ResourcesCompat.getDrawable(aviaPlayer.getContext().getResources(), style.getId(), null));
                                        display1 = true;
                                    }
                                } else if ((uiStyleMap.get(UIStyleEnum.DOLBY_AUDIO) != null)) {
                                    Style style = uiStyleMap.get(UIStyleEnum.DOLBY_AUDIO);
                                    if (style != null) {
                                        imageView.setImageDrawable(ResourcesCompat.getDrawable(aviaPlayer.getContext().getResources(), style.getId(), null));
                                        display1 = true;
                                    }
                                }
                            }

                            if (!display1) {
                                imageView.setImageDrawable(null);
                            }

                        } catch (Exception ex) {
                            // IGNORED
                        }

                        imageView.setVisibility(display1 ? View.VISIBLE : View.GONE);
                    }
                }
            } catch (Exception ex) {
                AviaLog.e(ex);
            }
        }
    }

    /**
     * Handles remote keys and returns true for every key code. Most keys act only with the panel
     * visible and no ad pod running, and hand off to the KEY_STYLE_HANDLER style when one is
     * defined.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Center on a hidden panel outside selection sets dPadCenterPressed. The arrow
            // branches check that flag before steering a 360 view.
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                if (!isPanelVisible()) {
                    if (!inSelection()) {
                        dPadCenterPressed = true;
                    }
                }
                break;
            }

            case KeyEvent.KEYCODE_DPAD_LEFT: {
                // With the panel up and no ad pod, left goes to the key style handler while in
                // selection. Otherwise it rewinds through onMediaKey, once playback has started
                // and outside preview. With the panel hidden, left pans a SphericalGLSurfaceView
                // by -50 horizontally.
                if (isPanelVisible()) {
                    if (aviaPlayer.getPlayerInfo().getAdPod() == null) {
                        if (selection != null) {
                            if (inSelection()) {
                                Style style = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.KEY_STYLE_HANDLER);
                                if ((style != null) && (style.getHandler() instanceof AbstractAviaDecor.KeyStyleHandlerInterface)) {
                                    ((AbstractAviaDecor.KeyStyleHandlerInterface) style.getHandler()).processKeyStyle(selection, keyCode, event);
                                }
                            } else {
                                if (!isPreview() && playbackStarted) {
                                    onMediaKey(KeyEvent.KEYCODE_MEDIA_REWIND, true);
                                }
                            }
                        } else {
                            if (!isPreview() && playbackStarted) {
                                onMediaKey(KeyEvent.KEYCODE_MEDIA_REWIND, true);
                            }
                        }
                    }
                } else {
                    if (!dPadCenterPressed) {
                        if (uiComponentMap.get(UIComponentEnum.VIDEO_VIEW) instanceof SphericalGLSurfaceView) {
                            aviaPlayer.vr360Move(-50, 0);
                        }
                    }
                }
                break;
            }

            case KeyEvent.KEYCODE_DPAD_UP: {
                // Up and down reach the key style handler whenever a selection exists, with no
                // inSelection check. With the panel hidden they pan a 360 view vertically: up by
                // -50, down by 50.
                if (isPanelVisible()) {
                    if (aviaPlayer.getPlayerInfo().getAdPod() == null) {
                        if (selection != null) {
                            Style style = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.KEY_STYLE_HANDLER);
                            if ((style != null) && (style.getHandler() instanceof AbstractAviaDecor.KeyStyleHandlerInterface)) {
                                ((AbstractAviaDecor.KeyStyleHandlerInterface) style.getHandler()).processKeyStyle(selection, keyCode, event);
                            }
                        }
                    }
                } else {
                    if (!dPadCenterPressed) {
                        if (uiComponentMap.get(UIComponentEnum.VIDEO_VIEW) instanceof SphericalGLSurfaceView) {
                            aviaPlayer.vr360Move(0, -50);
                        }
                    }
                }
                break;
            }

            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // Mirrors the left key, using fast forward and a horizontal pan of +50.
                if (isPanelVisible()) {
                    if (aviaPlayer.getPlayerInfo().getAdPod() == null) {
                        if (selection != null) {
                            if (inSelection()) {
                                Style style = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.KEY_STYLE_HANDLER);
                                if ((style != null) && (style.getHandler() instanceof AbstractAviaDecor.KeyStyleHandlerInterface)) {
                                    ((AbstractAviaDecor.KeyStyleHandlerInterface) style.getHandler()).processKeyStyle(selection, keyCode, event);
                                }
                            } else {
                                if (!isPreview() && playbackStarted) {
                                    onMediaKey(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, true);
                                }
                            }
                        } else {
                            if (!isPreview() && playbackStarted) {
                                onMediaKey(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, true);
                            }
                        }
                    }
                } else {
                    if (!dPadCenterPressed) {
                        if (uiComponentMap.get(UIComponentEnum.VIDEO_VIEW) instanceof SphericalGLSurfaceView) {
                            aviaPlayer.vr360Move(50, 0);
                        }
                    }
                }
                break;
            }

            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (isPanelVisible()) {
                    if (aviaPlayer.getPlayerInfo().getAdPod() == null) {
                        if (selection != null) {
                            Style style = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.KEY_STYLE_HANDLER);
                            if ((style != null) && (style.getHandler() instanceof AbstractAviaDecor.KeyStyleHandlerInterface)) {
                                ((AbstractAviaDecor.KeyStyleHandlerInterface) style.getHandler()).processKeyStyle(selection, keyCode, event);
                            }
                        }
                    }
                } else {
                    if (!dPadCenterPressed) {
                        if (uiComponentMap.get(UIComponentEnum.VIDEO_VIEW) instanceof SphericalGLSurfaceView) {
                            aviaPlayer.vr360Move(0, 50);
                        }
                    }
                }
                break;
            }

            // Media fast-forward and rewind keys seek only with the panel visible, no ad pod,
            // outside preview and after playback has started.
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                if ((isPanelVisible()) && (aviaPlayer.getPlayerInfo().getAdPod() == null)) {
                    if (!isPreview() && playbackStarted) {
                        onMediaKey(keyCode, true);
                    }
                }
                break;
            }

            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                if ((isPanelVisible()) && (aviaPlayer.getPlayerInfo().getAdPod() == null)) {
                    if (!isPreview() && playbackStarted) {
                        onMediaKey(keyCode, true);
                    }
                }
                break;
            }

            // Any other key goes to the key style handler only when the panel is up, no ad pod
            // runs and a selection is active.
            default: {
                if (isPanelVisible()) {
                    if (aviaPlayer.getPlayerInfo().getAdPod() == null) {
                        if (selection != null) {
                            if (inSelection()) {
                                Style style = uiStyleMap.get(AbstractAviaDecor.UIStyleEnum.KEY_STYLE_HANDLER);
                                if ((style != null) && (style.getHandler() instanceof AbstractAviaDecor.KeyStyleHandlerInterface)) {
                                    ((AbstractAviaDecor.KeyStyleHandlerInterface) style.getHandler()).processKeyStyle(selection, keyCode, event);
                                }
                            }
                        }
                    }
                }
                break;
            }

        }

        return true;
    }

    /**
     * Adds a data point to an AviaStatisticsGraph only when height is zero or more, passing ticks
     * and flags through; -1 means a visibility refresh only. The graph copies the HUD's visibility
     * but is GONE while the panel shows or when there is no HUD. Nothing happens if
     * STATISTICS_GRAPH is another class.
     */
    private void drawStatistics(AviaPlayerInfo playerInfo, long height, long ticks, boolean... flags) {
        View statisticsGraph = uiComponentMap.get(UIComponentEnum.STATISTICS_GRAPH);

        if (statisticsGraph instanceof AviaStatisticsGraph) {
            AviaStatisticsGraph graph = (AviaStatisticsGraph) statisticsGraph;
            if (height > -1) {
                graph.addDataPoint(new AviaStatisticsGraph.DataPoint(playerInfo, height, ticks, flags));
            }

            View hud = uiComponentMap.get(UIComponentEnum.HUD);
            if (hud != null) {
                graph.setVisibility(isPanelVisible() ? View.GONE : hud.getVisibility());
            } else {
                graph.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports picture-in-picture support for this decor without any condition.
     */
    @Override
    public boolean hasPipSupport() {
        return true;
    }
}
