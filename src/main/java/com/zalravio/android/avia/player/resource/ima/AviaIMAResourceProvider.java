/*
 * Drives client-side IMA ads around a single content stream by switching one shared
 * AbstractAviaPlayer between the content media and each ad's media. start() either plays content
 * directly or, when an ad tag is configured, builds IMA settings, an ad request and an AdsLoader
 * on the main thread; the loaded AdsManager's cue points become a list of AviaAdPod entries. From
 * then on IMA drives playback: Listener turns content pause and resume requests into pauseContent
 * and resumeContent, while VideoAdPlayerAdapter receives loadAd, playAd and stopAd and loads ad
 * media into the player. Player events come back through an internal listener that feeds progress,
 * end and error notices to the callbacks IMA registered. The flags inContent, inAdPod and inAd,
 * together with pausePosition, are shared by all these paths and track which media is loaded and
 * where content should resume.
 */
package com.zalravio.android.avia.player.resource.ima;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.common.collect.ImmutableList;
import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.DrmType;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.dao.ad.AviaAdPodType;
import com.zalravio.android.avia.player.dao.ad.AviaAdType;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.event.AdErrorEvent;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.BackgroundEvent;
import com.zalravio.android.avia.player.event.BitrateSwitchAudioEvent;
import com.zalravio.android.avia.player.event.BitrateSwitchVideoEvent;
import com.zalravio.android.avia.player.event.DurationReadyEvent;
import com.zalravio.android.avia.player.event.ErrorCriticalEvent;
import com.zalravio.android.avia.player.event.ForegroundEvent;
import com.zalravio.android.avia.player.event.InternalPlayerEndEvent;
import com.zalravio.android.avia.player.event.ProgressEvent;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.exception.AviaResourceProviderException;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaOMUpdateResourceProvider;
import com.zalravio.android.avia.player.resource.AviaSkipAdResourceProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements the skip-ad and friendly-view update provider interfaces; play, pause, seek and
 * skipAd dereference player or resourceConfiguration, which only start() assigns, so start() has
 * to run before them.
 */
public class AviaIMAResourceProvider implements AviaSkipAdResourceProvider, AviaOMUpdateResourceProvider {

    /**
     * Returned by getName and stamped on each AviaAd as its ad system.
     */
    private static final String AD_SYSTEM = "IMA";

    private final boolean TEST_AD_CRASH = false;

    /**
     * Handed to the IMA SDK settings as the cap on VAST wrapper redirects.
     */
    private final int MAX_REDIRECTS = 3;
    /**
     * Cast to float and given to the ad request as its VAST load timeout, so the unit stays
     * milliseconds.
     */
    private final int AD_LOAD_TIMEOUT = 60000;    //In Miliseconds
    /**
     * Length passed to AviaUtil.replaceAdTokens when the configuration allows the ad tag to be
     * rewritten.
     */
    private final int RANDOM_TOKEN_LENGTH = 12;

    /**
     * Public field name that getClickThroughUri looks up by reflection, case-insensitively, on IMA
     * Ad objects.
     */
    private final String CLICK_URL_FIELD_NAME = "clickThroughUrl";

    private final boolean CLIENT_SIDE = true;

    /**
     * Default MIME types for ad media; loadIMA uses them only when the configuration supplies no
     * list of its own.
     */
    private final List<String> SUPPORTED_MIME_TYPES = ImmutableList.of(
            "video/mp4",
            "video/webm",
            "video/hevc",
            "video/x-msvideo",
            "video/dolby-vision",
            "video/mp4v-es",
            "application/mp4",
            "application/x-mpegURL",    //HLS Stream url
            "application/webm"
    );

    private Context context;
    /**
     * Kept so each loadPlayer call can reattach the same view after the player starts new media;
     * stop() clears it.
     */
    private Object videoView;
    private Listener listener;
    private boolean adOnly;
    /**
     * Set once the cue points have been posted, so whichever of onAdsManagerLoaded or the first
     * content DurationReadyEvent comes first sends them and the other does not.
     */
    private boolean adPodReadySent;
    private ImaSdkFactory imaFactory;
    private AdsLoader imaAdsLoader;
    private AdsManager imaAdsManager;
    private ImaSdkSettings imaInitSettings;
    private AdDisplayContainer imaAdDisplayContainer;
    private AdsRenderingSettings imaAdsRenderingSetting;

    /**
     * Mirrors whether pause() was last called on imaAdsManager, which lets pauseAdManager skip
     * redundant pause or resume calls.
     */
    private boolean imaAdsManagerPaused;

    /**
     * inContent means the player holds the content asset, inAdPod that a pod start was posted
     * without its end yet, and inAd that an ad's media is loaded; isInAd and isInAdPod report
     * currentAd and currentAdPod instead of these flags.
     */
    private boolean inContent;
    private boolean inAdPod;
    private boolean inAd;

    /**
     * Set by loadAd and passed to every callback notification sent to IMA; notifications are
     * skipped while it is null.
     */
    private AdMediaInfo currentAdMediaInfo;
    /**
     * Last Ad carried by the IMA LOADED event; playAd copies its metadata into the AviaAd it
     * builds.
     */
    private Ad imaCurrentAd;

    private AviaAd currentAd;
    private AviaAdPod currentAdPod;
    private AdPodInfo currentAdPodInfo;
    private AbstractAviaPlayer player;

    private VideoAdPlayer imaAdPlayer;
    /**
     * Latest ad position built from ProgressEvent data, returned to IMA by getAdProgress while
     * inAd is true.
     */
    private VideoProgressUpdate adProgress;

    private EventListener<AviaEvent<?>> aviaPlayerEventListener;
    private EventListener<AviaEvent<?>> backgroundEventListener;

    private IMAResourceConfiguration resourceConfiguration;
    /**
     * Callbacks IMA registers through VideoAdPlayerAdapter.addCallback; each ad state change is
     * broadcast to all of them.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks = new ArrayList<>();

    /**
     * Ad pods in cue point order, rebuilt by onAdsManagerLoaded; start times are in milliseconds,
     * with -1 for the post-roll until the content duration is known.
     */
    private final List<AviaAdPod> adPodList = new ArrayList<>();
    private AviaMediaAsset contentMediaAsset;
    /**
     * Content duration in ms from DurationReadyEvent, -1 until one arrives; getContentDuration
     * falls back to it when the player is not on content.
     */
    private long contentDuration;
    /**
     * AviaTime value taken in loadAd; playAd reports the elapsed time since then as the ad load
     * duration.
     */
    private long adLoadTime;
    /**
     * Absolute ad position saved by pause() during an ad, used by play() to seek back and by
     * playAd as a start position; -1 means none is saved.
     */
    private long adPausePosition;
    /**
     * Content position to resume from after an ad break, -1 when no resume point is pending;
     * resumeContent copies it into the content asset and resets it.
     */
    private long pausePosition = -1;
    /**
     * Position where content ended, recorded on InternalPlayerEndEvent so getContentPosition can
     * still report it after content is unloaded.
     */
    private long contentEndPosition = -1;

    /**
     * Leaves factory and display container null; loadIMA then takes the shared ImaSdkFactory and
     * builds a container from the configured ad ViewGroup.
     */
    public AviaIMAResourceProvider() {
    }

    /**
     * Supplies a factory and display container up front; loadIMA uses these instead of creating
     * its own.
     */
    public AviaIMAResourceProvider(ImaSdkFactory imaFactory, AdDisplayContainer displayContainer) {
        this.imaFactory = imaFactory;
        imaAdDisplayContainer = displayContainer;
    }

    @Override
    public AviaBaseResourceConfiguration getResourceConfiguration() {
        return resourceConfiguration;
    }

    @Override
    public String getName() {
        return AD_SYSTEM;
    }

    @Override
    public void start(AbstractAviaPlayer player, Context context, AviaBaseResourceConfiguration resourceConfiguration) {
        this.context = context;
        this.player = player;
        // The cast requires an IMAResourceConfiguration; any other subtype throws
        // ClassCastException here.
        this.resourceConfiguration = (IMAResourceConfiguration) resourceConfiguration;
        videoView = player.getVideoView();
        player.postInit(resourceConfiguration);
        player.postResourceProviderStart();

        // Gives the configuration a fresh id from the player before the content asset is derived
        // from it.
        this.resourceConfiguration.setId(player._getNextId());
        contentMediaAsset = AviaUtil.createMediaAssetFromResourceConfiguration(player, resourceConfiguration);
        // Marks the content asset as top-level media, unlike ad assets, which playAd flags as
        // children.
        contentMediaAsset.setChild(false);
        contentDuration = -1L;
        contentEndPosition = -1;
        // Created here but attached to the player only by loadPlayer, which re-adds it whenever it
        // starts media.
        aviaPlayerEventListener = createAviaPlayerEventListener();

        // With no content URI the resource plays ads only; a resume position has no meaning then,
        // so it is reported as a non-fatal error and reset to -1.
        adOnly = this.resourceConfiguration.getUri() == null || this.resourceConfiguration.getUri().isEmpty();
        if (adOnly && resourceConfiguration.getStartPosition() > -1) {
            player._sendException(false, new AviaError.InvalidResourceConfigurationError("Resume Position Not Allowed for Live or DVR", null));
            this.resourceConfiguration.setStartPosition(-1);
        }

        // A non-blank ad tag routes through IMA; background and foreground events are hooked first
        // so the ads manager can follow the app's state.
        if (this.resourceConfiguration.getAdUri() != null && !this.resourceConfiguration.getAdUri().trim().isEmpty()) {
            backgroundEventListener = createBackgroundEventListener();
            this.player.addEventListener(backgroundEventListener);
            loadIMA();
        } else if (adOnly) {
            // Neither content nor ads to play, so the error is sent as critical.
            player._sendException(true, new AviaError.InvalidResourceConfigurationError("IMA Resource has No Content or Ad", null));
        } else {
            // Without an ad tag content plays directly; a configured start position becomes the
            // resume point that resumeContent applies.
            inContent = false;
            if (this.resourceConfiguration.getStartPosition() >= 0) {
                pausePosition = this.resourceConfiguration.getStartPosition();
            }
            resumeContent();
        }
    }

    private void loadIMA() {
        // Builds every IMA object inside a runnable posted to the main thread with no delay,
        // raising the player's thread count for the duration of the work.
        Runnable imaStartup = () -> {
            player._incrementThreadCount();

            try {
                // A start position is announced as a resume and becomes pausePosition, so the
                // first resumeContent after a pre-roll starts content there.
                if (contentMediaAsset.getStartPosition() > -1) {
                    player.postResume(contentMediaAsset.getStartPosition());
                }

                pausePosition = contentMediaAsset.getStartPosition();
                contentDuration = -1L;

                // Only fetches the singleton factory when none was injected through the
                // constructor.
                if (imaFactory == null) {
                    imaFactory = ImaSdkFactory.getInstance();
                }

                imaInitSettings = imaFactory.createImaSdkSettings();
                imaInitSettings.setDebugMode(player.isDebug());
                imaInitSettings.setPlayerType("AVIA_Player");
                imaInitSettings.setPlayerVersion(AbstractAviaPlayer.getPlayerVersion());
                // Ad breaks play automatically, so IMA moves into each break and calls loadAd and
                // playAd without an explicit start per break.
                imaInitSettings.setAutoPlayAdBreaks(true);
                imaInitSettings.setSessionId(player.getUUID().toString());
                imaInitSettings.setMaxRedirects(MAX_REDIRECTS);
                imaInitSettings.setRestrictToCustomPlayer(false);


                String localizationLanguage = resourceConfiguration.getLocalizationLanguage();
                if (localizationLanguage != null && !localizationLanguage.isEmpty()) {
                    imaInitSettings.setLanguage(localizationLanguage);
                }

                setFeatureFlags();

                ViewGroup adContainer = resourceConfiguration.getAdContainer();
                // A new adapter on each load; it is the VideoAdPlayer IMA drives, and the
                // callbacks IMA gives it land in the shared adCallbacks list.
                imaAdPlayer = new VideoAdPlayerAdapter();

                // Create an ad display container for ad rendering.
                if (imaAdDisplayContainer == null && adContainer != null) {
                    imaAdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, imaAdPlayer);
                }

                imaAdsRenderingSetting = imaFactory.createAdsRenderingSettings();

                // A max ad bitrate of zero or less leaves the value at -1 before it reaches
                // adjustBitrate.
                long bitrateInBits = -1;
                if (resourceConfiguration.getMaxAdBitrate() > 0) {
                    bitrateInBits = resourceConfiguration.getMaxAdBitrate();
                }

                adjustBitrate(bitrateInBits);
                imaAdsRenderingSetting.setEnablePreloading(false);
                imaAdsRenderingSetting.setDisableUi(false);
                // The 15-second media load timeout is given in milliseconds.
                imaAdsRenderingSetting.setLoadVideoTimeout(15 * 1000);  //15 seconds
                imaAdsRenderingSetting.setFocusSkipButtonWhenAvailable(resourceConfiguration.getFocusSkipButton());

                // Google's attribution and countdown elements are added only when the
                // configuration asks for them; otherwise the set stays empty.
                HashSet<UiElement> uiElements = new HashSet<>();
                if (resourceConfiguration.getUseGoogleAdCounter()) {
                    uiElements.add(UiElement.AD_ATTRIBUTION);
                    uiElements.add(UiElement.COUNTDOWN);
                }

                // IMA takes this threshold in seconds, so a 90000 ms start position becomes 90.0
                // and breaks before it are not played; -1.0 is passed when there is no start
                // position.
                if (resourceConfiguration.getStartPosition() > -1) {
                    imaAdsRenderingSetting.setPlayAdsAfterTime(resourceConfiguration.getStartPosition() / 1000d);
                } else {
                    imaAdsRenderingSetting.setPlayAdsAfterTime(-1.0);
                }

                imaAdsRenderingSetting.setUiElements(uiElements);
                imaAdsRenderingSetting.setEnableCustomTabs(false);

                // A non-null configured list replaces the defaults entirely rather than adding to
                // them.
                List<String> mimeTypes = new ArrayList<>(SUPPORTED_MIME_TYPES);
                if (resourceConfiguration.getAdditionalMimeTypes() != null) {
                    mimeTypes.clear();
                    mimeTypes.addAll(resourceConfiguration.getAdditionalMimeTypes());
                }
                imaAdsRenderingSetting.setMimeTypes(mimeTypes);

                // Each configured friendly view is registered as a video-control obstruction, and
                // the player info records whether any were registered.
                if (imaAdDisplayContainer != null) {
                    List<View> friendlyViews = resourceConfiguration.getFriendlyViews();
                    player.getPlayerInfo().setOmidCalls(!friendlyViews.isEmpty());
                    for (View v : friendlyViews) {
                        imaAdDisplayContainer.registerFriendlyObstruction(imaFactory.createFriendlyObstruction(v,
                                FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
                    }
                }

                AdsRequest request = imaFactory.createAdsRequest();
                request.setAdWillPlayMuted(false);

                if (contentMediaAsset.getUri() != null) {
                    request.setContentUrl(contentMediaAsset.getUri());
                }

                if (resourceConfiguration.getAdUri() != null) {
                    String adTagUrl = resourceConfiguration.getAdUri().trim();
                    // Token replacement and CSAI parameters are applied only when modifications
                    // are allowed; the tag is trimmed either way.
                    if (resourceConfiguration.getAllowAdUriModifications()) {
                        adTagUrl = AviaUtil.replaceAdTokens(player, adTagUrl, RANDOM_TOKEN_LENGTH);
                        adTagUrl = AviaUtil.addAdTokensForCSAI(player, adTagUrl);
                    }
                    AviaLog.d("IMA Ad Uri: " + adTagUrl);
                    request.setAdTagUrl(adTagUrl);
                }

                // IMA polls this provider for content time to decide when mid-roll cue points are
                // reached; during an ad pod, or while position or duration is unknown, it reports
                // VIDEO_TIME_NOT_READY.
                request.setContentProgressProvider(() -> {
                    if (!inAdPod) {
                        AviaPlayerInfo playerInfo = player.getPlayerInfo();
                        long position = playerInfo.getContentPosition();
                        long duration = playerInfo.getContentDuration();
                        if (position > -1 && duration > -1) {
                            return new VideoProgressUpdate(position, duration);
                        }
                    }
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                });

                request.setAdWillAutoPlay(true);
                request.setVastLoadTimeout((float) AD_LOAD_TIMEOUT);

                // Create the AdsLoader and request ads; results arrive through Listener.
                if (imaFactory != null) {
                    // Failures creating the loader or sending the request are only logged; the
                    // outer catch turns any other setup failure into a critical
                    // ResourceProviderError.
                    try {
                        imaAdsLoader = imaFactory.createAdsLoader(context, imaInitSettings, imaAdDisplayContainer);
                        // One Listener instance serves the loader and later the ads manager, so
                        // cleanupIMA can detach it from both.
                        listener = new Listener();

                        imaAdsLoader.addAdErrorListener(listener);
                        imaAdsLoader.addAdsLoadedListener(listener);

                        imaAdsLoader.requestAds(request);
                    } catch (Exception e) {
                        AviaLog.e(e);
                    }
                }
            } catch (Exception e) {
                player._sendException(true, new AviaError.ResourceProviderError("IMA Initialization Exception", new AviaResourceProviderException(e)));
            } finally {
                // Balances the increment at the start of the runnable whether or not setup threw.
                player._decrementThreadCount();
            }
        };
        player.runInMainThread(imaStartup, 0);
    }

    @Override
    public void play(boolean chromecast) {
        if (chromecast) {
            player.postPlay();
        }

        try {
            if (imaAdsManager != null) {
                imaAdsManagerPaused = false;
                imaAdsManager.resume();
            }
        } catch (Exception e) {
            AviaLog.e(e);
        }

        if (this.inAd) {
            if (currentAdMediaInfo != null) {
                for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                    callback.onResume(currentAdMediaInfo);
                }
            }

            if (adPausePosition > -1) {
                player._seek(adPausePosition);
            }
        }

        // Cleared after use so a later playAd does not reuse a stale ad position.
        adPausePosition = -1;
        player._play();
    }

    @Override
    public void pause(boolean chromecast) {
        if (chromecast) {
            player.postPause();
        }

        if (inAd) {
            if (currentAdMediaInfo != null) {
                for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                    callback.onPause(currentAdMediaInfo);
                }
            }
            adPausePosition = player.getPlayerInfo().getAbsolutePosition();
        }

        player._pause();

        try {
            if (imaAdsManager != null) {
                imaAdsManagerPaused = true;
                imaAdsManager.pause();
            }
        } catch (Exception e) {
            AviaLog.e(e);
        }
    }

    @Override
    public void seek(long position, boolean chromecast) {
        // LIVE ignores the requested position and always seeks to -1; DVR maps any negative
        // position to -1; VOD ignores negative positions, so seek(-1) on VOD does nothing.
        // chromecast only controls whether a seek-start event is posted first.
        switch (resourceConfiguration.getContentType()) {
            case LIVE:
                if (chromecast) {
                    player.postSeekStart(-1L);
                }
                player._seek(-1L);
                break;
            case DVR:
                if (position > -1) {
                    if (chromecast) {
                        player.postSeekStart(position);
                    }
                    player._seek(position);
                } else {
                    if (chromecast) {
                        player.postSeekStart(-1L);
                    }
                    player._seek(-1L);
                }
                break;
            case VOD:
                if (position > -1) {
                    if (chromecast) {
                        player.postSeekStart(position);
                    }
                    player._seek(position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void progress() {
        player.postProgress();
    }

    private void cleanupIMA() {
        // Tears IMA down in order: obstructions, adapter callbacks, ads manager, then loader, each
        // detached from listener before it is destroyed or released; after this no further ad
        // events reach the provider.
        if (imaAdDisplayContainer != null) {
            imaAdDisplayContainer.unregisterAllFriendlyObstructions();
            imaAdDisplayContainer = null;
        }

        if (imaAdPlayer != null) {
            // Iterates over a copy because removeCallback removes from adCallbacks itself, and
            // removing from the list being iterated would throw ConcurrentModificationException.
            for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(adCallbacks)) {
                imaAdPlayer.removeCallback(callback);
            }
        }

        if (imaAdsManager != null) {
            if (listener != null) {
                imaAdsManager.removeAdErrorListener(listener);
                imaAdsManager.removeAdEventListener(listener);
            }
            imaAdsManager.destroy();
            imaAdsManager = null;
        }

        if (imaAdsLoader != null) {
            if (listener != null) {
                imaAdsLoader.removeAdErrorListener(listener);
                imaAdsLoader.removeAdsLoadedListener(listener);
            }
            imaAdsLoader.release();
            imaAdsLoader = null;
        }

        // Also drops both player event listeners, so later player events are no longer handled
        // here.
        removeEventListeners();

        listener = null;
        imaAdPlayer = null;
        imaFactory = null;
        imaInitSettings = null;
        // Removes the ad ViewGroup from the configuration, so a later loadIMA finds no container
        // there.
        resourceConfiguration.setAdContainer(null);
    }

    private void removeEventListeners() {
        // Each listener is removed once and then nulled, so a repeated call does nothing.
        if (aviaPlayerEventListener != null) {
            player.removeEventListener(aviaPlayerEventListener);
            aviaPlayerEventListener = null;
        }

        if (backgroundEventListener != null) {
            player.removeEventListener(backgroundEventListener);
            backgroundEventListener = null;
        }
    }

    @Override
    public void stop() {
        // Cleanup is posted to the main thread with the thread count held around it, like loadIMA;
        // the rest of stop() runs on the calling thread.
        Runnable imaCleanup = () -> {
            try {
                player._incrementThreadCount();
                cleanupIMA();
            } catch (Exception e) {
                AviaLog.e(e);
            } finally {
                player._decrementThreadCount();
            }
        };
        player.runInMainThread(imaCleanup, 0);
        player.stopOverlayAd();

        player._sendBasePlayerEndEvent();
        // Posts a closing event for whichever of the ad pod or the content is active; inContent is
        // reset so a second stop() does not end content twice.
        if (inAdPod) {
            player.postAdPodEnd(currentAdPod);
            setFeatureFlags();
        } else if (inContent) {
            player.postContentEnd();
            inContent = false;
        }

        removeEventListeners();

        // The thumbnail handler may be absent, so it is cleaned up only when the player has one.
        if (player._getThumbnailHandler() != null) {
            player._getThumbnailHandler().cleanup();
        }

        videoView = null;

        // Final notifications: the provider has ended and the player is done.
        player.postResourceProviderEnd();
        player.postDone();
    }

    @Override
    public boolean isInAdPod() {
        return currentAdPod != null;
    }

    @Override
    public boolean isInAd() {
        return currentAd != null;
    }

    @Override
    public long getContentPosition() {
        long contentPositionMs = -1;
        if (adOnly) {
            return contentPositionMs;
        }

        if (inAdPod || inAd) {
            contentPositionMs = pausePosition;
        } else if (pausePosition > -1) {
            contentPositionMs = pausePosition;
        } else {
            if (inContent && player != null) {
                contentPositionMs = player.getPlayerInfo().getAbsolutePosition();
            } else if (contentEndPosition != -1) {
                contentPositionMs = contentEndPosition;
            }
        }

        if (contentPositionMs < 0) {
            contentPositionMs = 0;
        }

        return contentPositionMs;
    }

    @Override
    public long getContentDuration() {
        long contentDurationMs = -1;
        if (player == null) {
            return contentDurationMs;
        }

        if (inContent) {
            contentDurationMs = player.getPlayerInfo().getAbsoluteDuration();
        }
        if (contentDurationMs > -1) {
            return contentDurationMs;
        }

        return contentDuration;
    }

    @Override
    public long getAdPosition() {
        long adPositionMs = -1;
        if (player == null || (!inAdPod && !inAd)) {
            return adPositionMs;
        }

        adPositionMs = player.getPlayerInfo().getAbsolutePosition() + 500;  //Compensate for lag

        //Check if going beyond available duration
        if (currentAd != null && adPositionMs > currentAd.getDuration()) {
            adPositionMs = currentAd.getDuration();
        }

        return adPositionMs;
    }

    @Override
    public long getAdDuration() {
        long adDurationMs = -1;
        if (player == null || (!inAdPod && !inAd)) {
            return adDurationMs;
        }

        adDurationMs = player.getPlayerInfo().getAbsoluteDuration();

        return adDurationMs;
    }

    @Override
    public AviaAdPod getAdPod() {
        return currentAdPod;
    }

    @Override
    public AviaAd getAd() {
        return currentAd;
    }

    @Override
    public List<AviaAdPod> getAdPods() {
        // Returns the live list itself, which onAdsManagerLoaded clears and refills.
        return adPodList;
    }

    /**
     * getFields returns only public fields, matched case-insensitively against
     * CLICK_URL_FIELD_NAME. A matching field whose value is not a String lets the loop go on; a
     * reflection failure, or no match at all, yields null.
     */
    private String getClickThroughUri(Ad ad) {
        Field[] fields = ad.getClass().getFields();

        for (Field field : fields) {
            if (field.getName().equalsIgnoreCase(CLICK_URL_FIELD_NAME)) {
                try {
                    Object annotation;
                    field.setAccessible(true);
                    annotation = field.get(ad);

                    if (annotation instanceof String) {
                        return (String) annotation;
                    }

                } catch (Exception e) {
                    return null;
                }
            }
        }

        return null;
    }

    public void adjustBitrate(long bitrate) {
        // Converts bits per second to IMA's kbps. The cast applies to bitrate before the division,
        // so 2,500,000 becomes 2500 and the -1 default from loadIMA becomes 0. Does nothing before
        // loadIMA has created the rendering settings.
        if (imaAdsRenderingSetting != null) {
            imaAdsRenderingSetting.setBitrateKbps((int) bitrate / 1000); //IMA uses kbits for its bitrate.
        }
    }

    private void pauseContent() {
        // Runs on IMA's CONTENT_PAUSE_REQUESTED: posts the content end, saves the content position
        // as the resume point and releases the player so ad media can load. Does nothing unless
        // content is active, so a repeated request cannot overwrite pausePosition.
        if (inContent) {
            player._sendBasePlayerEndEvent();
            player.postContentEnd();

            pausePosition = player.getPlayerInfo().getContentPosition();
            player.release();
            inContent = false;
        }
    }

    private void pauseAdManager(boolean pause) {
        // Calls the ads manager only when the requested state differs from imaAdsManagerPaused;
        // IMA exceptions are logged, with the flag already changed.
        if (imaAdsManager != null) {
            boolean isPaused = imaAdsManagerPaused;

            try {
                if (pause) {
                    if (!isPaused) {
                        imaAdsManagerPaused = true;
                        imaAdsManager.pause();
                        AviaLog.d("IMA: AdManager - Paused");
                    }
                } else {
                    if (isPaused) {
                        imaAdsManagerPaused = false;
                        imaAdsManager.resume();
                        AviaLog.d("IMA: AdManager - Resumed");
                    }
                }
            } catch (Exception e) {
                AviaLog.e(e);
            }
        }
    }

    private void resumeContent() {
        // Reloads content after an ad break, or at start when there are no ads; ad-only resources
        // end the session instead. For non-VOD content all of IMA is torn down first, so no later
        // breaks play; for VOD the finished pod is marked watched, and finishing the post-roll
        // stops playback instead of reloading content. Does nothing while content is loaded.
        if (adOnly) {
            player.release();
            player.postResourceProviderEnd();
            player.postDone();
        } else {
            if (!inContent) {
                if (resourceConfiguration.getContentType() != ContentType.VOD) {
                    cleanupIMA();
                } else if (currentAdPod != null) {
                    currentAdPod.setWatched(true);
                    if (currentAdPod.getType() == AviaAdPodType.POST) {
                        if (currentAdPod == getPostRollAd()) {
                            stop();
                            return;
                        }
                    }
                }

                // A pausePosition of -1 passes through as the asset's start position.
                contentMediaAsset.setStartPosition(pausePosition);

                currentAdPod = null;
                currentAd = null;

                // loadPlayer returns the same player instance, restarted on the content asset.
                player = loadPlayer(contentMediaAsset);

                player.postContentStart();
                player._sendBasePlayerStartEvent();
                inContent = true;
                // The resume point is used up, so getContentPosition now reads the live player
                // position.
                pausePosition = -1;
            }
        }
    }

    private AbstractAviaPlayer loadPlayer(AviaMediaAsset mediaAsset) {
        // Restarts the shared player on new media. The internal listener is detached while the old
        // media is released and reattached before _start, so it only hears events for the new
        // media; autoplay is off while the app is backgrounded.
        if (aviaPlayerEventListener != null) {
            player.removeEventListener(aviaPlayerEventListener);
        }

        if (player.isActive()) {
            player.release();
        }

        if (aviaPlayerEventListener != null) {
            player.addEventListener(aviaPlayerEventListener);
        }
        mediaAsset.setAutoPlay(!isBackgrounded());
        player._start(mediaAsset);
        player.setVideoView(videoView);

        return player;
    }

    private AviaAdPod getPostRollAd() {
        // Returns the first POST pod in adPodList, or null when there is none or the resource is
        // ad-only.
        if (!adOnly) {
            for (AviaAdPod adPod : adPodList) {
                if (adPod.getType() == AviaAdPodType.POST) {
                    return adPod;
                }
            }
        }

        return null;
    }

    private AviaAdPod createAdPod(long positionMs) {
        // Takes a cue point in whole seconds: 0 gives PRE, -1 gives POST, anything else MID.
        // Non-negative values scale to milliseconds, so a cue point of 30 yields a MID pod
        // starting at 30000; any other negative becomes -1.
        AviaAdPodType adPodType = AviaAdPodType.MID;
        if (positionMs == 0) {
            adPodType = AviaAdPodType.PRE;
        } else if (positionMs == -1) {
            adPodType = AviaAdPodType.POST;
        }

        if (positionMs >= 0) {
            positionMs = positionMs * 1000;
        } else {
            positionMs = -1;
        }

        return new AviaAdPod(adPodType, positionMs, -1L, false, null, null, true, false, null);
    }

    private void sendAdPodsReady() {
        // Posts the whole adPodList, so listeners see post-roll start times only as they stand at
        // that moment.
        player.postAdPodCuePointsReady(adPodList);
    }

    // =================================================================================================================
    // Listeners Inner Classes
    // =================================================================================================================

    private EventListener<AviaEvent<?>> createAviaPlayerEventListener() {
        // Bridges player events into the provider: bitrate switches retune the ad bitrate,
        // duration and progress update content and ad timing, and error and end events are relayed
        // to IMA's callbacks.
        return new EventListener<AviaEvent<?>>() {
            @Override
            public void onEvent(AviaEvent<?> event) {
                if (event instanceof BitrateSwitchAudioEvent) {
                    Long bitrate = ((BitrateSwitchAudioEvent) event).getData();
                    if (bitrate != null) {
                        adjustBitrate(bitrate);
                    }
                } else if (event instanceof BitrateSwitchVideoEvent) {
                    Long bitrate = ((BitrateSwitchVideoEvent) event).getData();
                    if (bitrate != null) {
                        adjustBitrate(bitrate);
                    }
                } else if (event instanceof DurationReadyEvent) {
                    // Only content durations count; the value also becomes the post-roll's start
                    // time, replacing its -1, and posts the cue points if onAdsManagerLoaded has
                    // not.
                    if (inContent) {
                        Long duration = ((DurationReadyEvent) event).getData();
                        if (duration != null) {
                            contentDuration = duration;
                            for (AviaAdPod adPod : adPodList) {
                                if (adPod.getType() == AviaAdPodType.POST) {
                                    adPod.setStartTime(duration);
                                    break;
                                }
                            }
                            if (!adPodReadySent) {
                                adPodReadySent = true;
                                sendAdPodsReady();
                            }
                        }
                    }
                } else if (event instanceof ProgressEvent) {
                    // Ad progress is relayed to IMA only while an ad is loaded and both position
                    // and duration are known.
                    if (inAd) {
                        if (event.getPlayerInfo() != null) {
                            long position = event.getPlayerInfo().getAbsolutePosition();
                            long duration = event.getPlayerInfo().getAbsoluteDuration();
                            if (position > -1 && duration > -1) {
                                adProgress = new VideoProgressUpdate(position, duration);
                                if (currentAdMediaInfo != null) {
                                    for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                                        callback.onAdProgress(currentAdMediaInfo, adProgress);
                                    }
                                }
                            }
                        }
                    }
                } else if (event instanceof AdErrorEvent) {
                    // An ad error during an ad ends it here: the ad end is posted, and IMA's
                    // callbacks see progress at full duration followed by onEnded.
                    if (inAd && currentAd != null && currentAdMediaInfo != null && listener != null) {
                        inAd = false;
                        player.postAdEnd(currentAd);
                        if (currentAdMediaInfo != null) {
                            VideoProgressUpdate progressUpdate = new VideoProgressUpdate(currentAd.getDuration(), currentAd.getDuration());
                            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                                callback.onAdProgress(currentAdMediaInfo, progressUpdate);
                                callback.onEnded(currentAdMediaInfo);
                            }
                        }
                        AviaLog.e("Ad Error - Playing Content");
                    }
                } else if (event instanceof ErrorCriticalEvent) {
                    // A critical error during an ad stops it through the adapter, which posts the
                    // ad end if the ad is still loaded.
                    if (currentAd != null) {
                        if (imaAdPlayer != null) {
                            imaAdPlayer.stopAd(currentAdMediaInfo);
                        }
                    }
                } else if (event instanceof InternalPlayerEndEvent) {
                    // The player finishing an ad's media becomes onEnded for IMA; finishing
                    // content becomes onContentComplete, which lets IMA start a post-roll.
                    if (inAd && currentAdMediaInfo != null) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onEnded(currentAdMediaInfo);
                        }
                    } else if (inContent) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onContentComplete();
                        }

                        if (player != null) {
                            // Recorded before any stop, so getContentPosition can report where
                            // content ended.
                            contentEndPosition = player.getPlayerInfo().getAbsolutePosition();

                            AviaAdPod postRollAd = getPostRollAd();
                            if (postRollAd != null) {
                                // An unwatched post-roll that the ad control allows is left to
                                // IMA, which plays it through playAd; otherwise the content end is
                                // posted and the session stops.
                                if (!postRollAd.getWatched() && shouldPlayAd(postRollAd)) {
                                    //To kick off post roll, Send content complete, and process play from ad player adapter.
                                } else {
                                    player._sendBasePlayerEndEvent();
                                    player.postContentEnd();
                                    inContent = false;
                                    stop();
                                }
                            } else {
                                // With no post-roll only the base end event is sent here; stop()
                                // posts the content end itself because inContent is still true.
                                player._sendBasePlayerEndEvent();
                                stop();
                            }
                        }
                    }
                }
            }

            @Override
            public List<String> topics() {
                return ImmutableList.of("BitrateSwitchAudioEvent",
                        "BitrateSwitchVideoEvent",
                        "DurationReadyEvent",
                        "ErrorCriticalEvent",
                        "ErrorNonCriticalEvent",
                        "InternalPlayerEndEvent",
                        "ProgressEvent",
                        "AdErrorEvent"
                );
            }
        };
    }

    private EventListener<AviaEvent<?>> createBackgroundEventListener() {
        // Pauses the ads manager when the app goes to the background and resumes it on return;
        // pauseAdManager ignores calls that match the current state.
        return new EventListener<AviaEvent<?>>() {
            @Override
            public void onEvent(AviaEvent<?> event) {
                if (event instanceof BackgroundEvent) {
                    pauseAdManager(true);
                } else if (event instanceof ForegroundEvent) {
                    pauseAdManager(false);
                }
            }

            @Override
            public List<String> topics() {
                return ImmutableList.of("BackgroundEvent", "ForegroundEvent");
            }
        };
    }

    private boolean shouldPlayAd(AviaAdPod adPod) {
        // Defers to the configured ad control when there is one; without it every pod may play.
        if (resourceConfiguration.getAdControl() != null) {
            return resourceConfiguration.getAdControl().playAd(adPod);
        } else {
            return true;
        }
    }

    // =================================================================================================================
    // IMA Interface
    // =================================================================================================================

    private class VideoAdPlayerAdapter implements VideoAdPlayer {

        @Override
        public VideoProgressUpdate getAdProgress() {
            VideoProgressUpdate progress = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            if (inAd) {
                progress = adProgress;
            }

            return progress;
        }

        @Override
        public int getVolume() {
            // A muted player reports volume 0 to IMA regardless of its volume setting.
            if (player.isMuted()) {
                return 0;
            } else {
                return player.getVolume();
            }
        }

        @Override
        public void release() {
            AviaLog.d("IMA: release");
        }

        @Override
        public void pauseAd(AdMediaInfo adMediaInfo) {
            AviaLog.d("IMA: pauseAd");
            if (inAd) {
                if (player.isPlaying()) {
                    if (currentAdMediaInfo != null) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onPause(currentAdMediaInfo);
                        }
                    }
                }
            }
        }

        /**
         * Resolves the pod for the break last passed to loadAd; IMA's offset is in seconds, -1 for
         * a post-roll. With no cue points a pod is made on the spot; otherwise the offset is
         * matched to a pod's start time, and a match already watched is discarded, leaving no pod.
         * Shadows the outer getAdPod, so playAd calls this one.
         */
        private AviaAdPod getAdPod() {
            if (currentAdPodInfo != null) {
                currentAdPod = null;
                long adPodTime;
                if (adPodList.isEmpty()) {
                    // createAdPod scales to milliseconds itself, so the offset goes in as seconds,
                    // with any fraction truncated.
                    adPodTime = Double.valueOf(currentAdPodInfo.getTimeOffset()).longValue();
                    AviaAdPod adPod = createAdPod(adPodTime);
                    adPodList.add(adPod);
                    currentAdPod = adPod;
                } else {
                    // Here the offset is scaled first, so 120.0 matches the pod with start time
                    // 120000; a negative offset selects the POST pod instead.
                    adPodTime = Double.valueOf(currentAdPodInfo.getTimeOffset() * 1000).longValue();
                    if (adPodTime >= 0) {
                        for (AviaAdPod adPod : adPodList) {
                            if (adPodTime == adPod.getStartTime()) {
                                if (adPod.getWatched()) {
                                    imaAdsManager.discardAdBreak();
                                } else {
                                    currentAdPod = adPod;
                                }
                                break;
                            }
                        }
                    } else {
                        for (AviaAdPod adPod : adPodList) {
                            if (adPod.getType() == AviaAdPodType.POST) {
                                if (!adPod.getWatched()) {
                                    currentAdPod = adPod;
                                }
                                break;
                            }
                        }
                    }
                }

                if (currentAdPod != null) {
                    // Copies break metadata from IMA, with the maximum duration scaled from
                    // seconds to ms.
                    currentAdPod.setDuration(Double.valueOf(currentAdPodInfo.getMaxDuration() * 1000).longValue());
                    currentAdPod.setIndex(currentAdPodInfo.getPodIndex());
                    currentAdPod.setAdCount(currentAdPodInfo.getTotalAds());
                }
            }

            return currentAdPod;
        }

        @Override
        public synchronized void playAd(AdMediaInfo adMediaInfo) {
            AviaLog.d("IMA: playAd");

            if (adMediaInfo == null) {
                return;
            }

            if (!inAd) {
                currentAdPod = getAdPod();

                if (currentAdPod != null && currentAdPodInfo != null) {
                    if (resourceConfiguration.getAdControl() != null) {
                        if (!shouldPlayAd(currentAdPod)) {
                            currentAdPod = null;
                            currentAd = null;
                            currentAdPodInfo = null;
                            currentAdMediaInfo = null;
                            resumeContent();
                            return;
                        }
                    }

                    // currentAdMediaInfo still holds the value from loadAd here, so IMA's onPlay
                    // gets that before it is replaced by the argument.
                    if (currentAdMediaInfo != null) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onPlay(currentAdMediaInfo);
                        }
                    }

                    // Only the first ad of a pod posts the pod start; CONTENT_RESUME_REQUESTED or
                    // an ad error posts its end.
                    if (!inAdPod) {
                        inAdPod = true;
                        player.postAdPodStart(currentAdPod);
                    }

                    currentAdMediaInfo = adMediaInfo;

                    currentAd = new AviaAd(AviaAdType.from(currentAdPod.getType()));

                    currentAd.setIndex(currentAdPodInfo.getAdPosition());
                    currentAd.setCount(currentAdPodInfo.getTotalAds());
                    currentAd.setAdPod(currentAdPod);

                    if (imaCurrentAd != null) {
                        // The duration is truncated to whole seconds before scaling, so 15.5 s
                        // becomes 15000 ms, while the skip offset below is scaled first, so 5.5 s
                        // becomes 5500 ms.
                        currentAd.setDuration(Double.valueOf(imaCurrentAd.getDuration()).longValue() * 1000);
                        currentAd.setAdId(imaCurrentAd.getAdId());
                        currentAd.setAdSystem(AD_SYSTEM);
                        currentAd.setAdvertiserName(imaCurrentAd.getAdvertiserName());
                        currentAd.setBitrate(imaCurrentAd.getVastMediaBitrate());
                        currentAd.setClickThroughUri(getClickThroughUri(imaCurrentAd));
                        currentAd.setCreativeAdId(imaCurrentAd.getCreativeAdId());
                        currentAd.setCreativeId(imaCurrentAd.getCreativeId());
                        currentAd.setDealId(imaCurrentAd.getDealId());
                        currentAd.setDescription(imaCurrentAd.getDescription());
                        currentAd.setDisableUI(imaCurrentAd.isUiDisabled());

                        // A reported size of 0 falls back to the VAST media file's size.
                        currentAd.setHeight(imaCurrentAd.getHeight() == 0 ? imaCurrentAd.getVastMediaHeight() : imaCurrentAd.getHeight());
                        currentAd.setWidth(imaCurrentAd.getWidth() == 0 ? imaCurrentAd.getVastMediaWidth() : imaCurrentAd.getWidth());

                        currentAd.setLinear(imaCurrentAd.isLinear());
                        currentAd.setSurveyUri(imaCurrentAd.getSurveyUrl());
                        currentAd.setTitle(imaCurrentAd.getTitle());
                        currentAd.setTraffickingParameters(imaCurrentAd.getTraffickingParameters());

                        currentAd.setUri(adMediaInfo.getUrl());

                        currentAd.setAdWrapperSystems(Arrays.asList(imaCurrentAd.getAdWrapperSystems()));
                        currentAd.setAdWrapperIds(Arrays.asList(imaCurrentAd.getAdWrapperIds()));
                        currentAd.setAdWrapperCreativeIds(Arrays.asList(imaCurrentAd.getAdWrapperCreativeIds()));

                        currentAd.setSkippable(imaCurrentAd.isSkippable());
                        if (currentAd.getSkippable()) {
                            currentAd.setSkipOffset(Double.valueOf(imaCurrentAd.getSkipTimeOffset() * 1000).longValue());
                        } else {
                            currentAd.setSkipOffset(-1);
                        }
                    } else {
                        // Without an IMA Ad, only the type, index, count and pod are set.
                        currentAd.setDuration(-1);
                    }

                    AviaMediaAsset mediaAsset = new AviaMediaAsset();
                    mediaAsset.setChild(true);
                    mediaAsset.setAutoPlay(true);
                    mediaAsset.setDrmType(DrmType.NONE);
                    mediaAsset.setContentType(ContentType.VOD);
                    mediaAsset.setUri(adMediaInfo.getUrl());
                    mediaAsset.setPreview(false);
                    mediaAsset.setRepeat(false);
                    // Resumes an interrupted ad from its saved position; 0 or -1 starts it from
                    // the beginning.
                    mediaAsset.setStartPosition(adPausePosition > 0 ? adPausePosition : -1);
                    // The video format is detected from the ad media URI.
                    mediaAsset.setVideoFormat(player._getContentMediaAssetType(mediaAsset.getUri()));

                    player = loadPlayer(mediaAsset);
                    player.postCaptionData(null);

                    if (!inAd) {
                        inAd = true;
                        // Load time is measured from the matching loadAd call.
                        player.postAdLoad(AviaTime.now() - adLoadTime);
                        player.postAdStart(currentAd);
                        player._sendBasePlayerStartEvent();
                    }
                }
            }
        }


        @Override
        public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
            AviaLog.d("IMA: loadAd");
            adLoadTime = AviaTime.now();
            currentAdMediaInfo = adMediaInfo;
            currentAdPodInfo = adPodInfo;

            if (currentAdMediaInfo != null) {
                for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                    callback.onLoaded(currentAdMediaInfo);
                }
            }
        }

        @Override
        public void stopAd(AdMediaInfo adMediaInfo) {
            AviaLog.d("IMA: stopAd");

            adPausePosition = -1;
            if (inAd) {
                player._sendBasePlayerEndEvent();
                if (currentAd != null) {
                    player.postAdEnd(currentAd);
                } else {
                    AviaLog.e("Current Ad Object is null in 'stopAd'");
                }
            }

            currentAd = null;
            inAd = false;
        }

        @Override
        public void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            adCallbacks.add(videoAdPlayerCallback);
        }

        @Override
        public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            adCallbacks.remove(videoAdPlayerCallback);
        }
    }

    // =================================================================================================================
    // IMA Listeners
    // =================================================================================================================

    private class Listener implements AdEvent.AdEventListener,
            com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {

        /**
         * Before the switch, every event reapplies the background state to the ads manager. LOADED
         * stores the ad and starts the manager, content pause and resume requests swap the player
         * between content and ads, and lifecycle events become player posts, each guarded on a
         * current ad.
         */
        @Override
        public void onAdEvent(AdEvent adEvent) {
            AdEvent.AdEventType eventType = adEvent.getType();
            // AD_PROGRESS is left out of the debug log since it repeats throughout each ad.
            if (!eventType.equals(AdEvent.AdEventType.AD_PROGRESS)) {
                AviaLog.d("IMA AdEvent: " + eventType);
            }

            boolean backgrounded = isBackgrounded();
            pauseAdManager(backgrounded);

            switch (eventType) {
                case LOADED:
                    imaCurrentAd = adEvent.getAd();
                    imaAdsManager.start();
                    break;
                case CONTENT_PAUSE_REQUESTED:
                    pauseContent();
                    break;
                case CONTENT_RESUME_REQUESTED:
                    // Closes the pod before content reloads; inAdPod guards against posting a
                    // second end.
                    if (inAdPod) {
                        inAdPod = false;
                        player.postAdPodEnd(currentAdPod);
                        setFeatureFlags();
                    }
                    resumeContent();
                    break;
                case AD_BUFFERING:
                    if (inAd) {
                        if (currentAdMediaInfo != null) {
                            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                                callback.onBuffering(currentAdMediaInfo);
                            }
                        }
                    }
                    break;
                case RESUMED:
                    if (inAd) {
                        if (currentAdMediaInfo != null) {
                            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                                callback.onResume(currentAdMediaInfo);
                            }
                        }
                    }
                    break;
                case AD_BREAK_FETCH_ERROR:
                    // A break fetch error is reported as non-fatal and passed to IMA's onError
                    // only while a pod is active.
                    if (inAdPod) {
                        player._sendException(false, new AviaError.AdError("IMA Ad Fetch Error: " + adEvent, null));
                        if (currentAdMediaInfo != null) {
                            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                                callback.onError(currentAdMediaInfo);
                            }
                        }
                    }
                    break;
                case STARTED:
                    break;
                case FIRST_QUARTILE:
                    if (currentAd != null) {
                        player.postAdQuartileFirst(currentAd);
                    }
                    break;
                case MIDPOINT:
                    if (currentAd != null) {
                        player.postAdQuartileSecond(currentAd);
                    }
                    break;
                case THIRD_QUARTILE:
                    if (currentAd != null) {
                        player.postAdQuartileThird(currentAd);
                    }
                    break;
                case COMPLETED:
                    break;
                case SKIPPABLE_STATE_CHANGED:
                    // Skippable state changes are not posted for live resources, where skipAd also
                    // refuses to skip.
                    if (!resourceConfiguration.isLive()) {
                        if (currentAd != null) {
                            player.postAdSkippableStateChange();
                        }
                    }
                    break;
                case SKIPPED:
                    // A skip from IMA's own UI runs the same path as a skip the player requests.
                    AviaIMAResourceProvider.this.skipAd();
                    break;
                case CLICKED:
                    if (currentAd != null) {
                        player.postAdClick(currentAd);
                    }
                    break;
                case TAPPED:
                    if (currentAd != null) {
                        player.postAdTap(currentAd);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAdError(com.google.ads.interactivemedia.v3.api.AdErrorEvent adErrorEvent) {
            if (adErrorEvent.getError().getErrorType().equals(AdError.AdErrorType.LOAD) ||
                    adErrorEvent.getError().getErrorType().equals(AdError.AdErrorType.PLAY)) {

                player._sendException(false, new AviaError.AdError("IMA Ad Error '" + adErrorEvent.getError().getMessage() + "'", null));

                if (inAdPod) {
                    inAdPod = false;
                    player._sendBasePlayerEndEvent();
                    player.postAdPodEnd(currentAdPod);
                    setFeatureFlags();
                }

                if (currentAdMediaInfo != null) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                        callback.onError(currentAdMediaInfo);
                    }
                }

                // Forcing inContent to false makes resumeContent reload content even if the flag
                // was still set, starting at pausePosition.
                inContent = false;
                resumeContent();
            } else {
                player._sendException(true, new AviaError.AdError("IMA Ad Error '" + adErrorEvent.getError().getMessage() + "'", null));
            }
        }

        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            AviaLog.d("IMA AdsManagerLoadedEvent: " + adsManagerLoadedEvent);

            try {
                AdsManager adPodAdsManager = adsManagerLoadedEvent.getAdsManager();

                AviaAdPod adPod;
                adPodList.clear();

                // Build the ad pods from the cue points, in time order.
                List<Float> adCuePoints = adPodAdsManager.getAdCuePoints();
                // Sorted ascending, a post-roll cue point of -1.0 comes before the pre-roll's 0.0,
                // so a list with all three kinds reads POST, PRE, then MIDs in time order.
                Collections.sort(adCuePoints);

                for (Float position : adCuePoints) {
                    adPod = createAdPod(position.longValue());
                    adPodList.add(adPod);
                }

                if (!adPodList.isEmpty()) {
                    // With a resume position the pre-roll counts as watched, and so does the
                    // latest pod starting at or before it: pods at 0, 300000 and 600000 ms with a
                    // start of 450000 mark 0 and 300000, leaving 600000 to play. The post-roll's
                    // -1 never qualifies.
                    if (resourceConfiguration.getStartPosition() > -1) {
                        AviaAdPod lastAdPodWatched = null;
                        for (AviaAdPod adpod : adPodList) {
                            if (adpod.getStartTime() == 0) {
                                adpod.setWatched(true);
                            }
                            if (adpod.getStartTime() > -1 && resourceConfiguration.getStartPosition() >= adpod.getStartTime()) {
                                lastAdPodWatched = adpod;
                            }
                        }
                        if (lastAdPodWatched != null) {
                            lastAdPodWatched.setWatched(true);
                        }
                    }

                    if (!adPodReadySent) {
                        adPodReadySent = true;
                        sendAdPodsReady();
                    }
                }

                imaAdsManager = adsManagerLoadedEvent.getAdsManager();
                // This lambda, not Listener, is the manager's error listener; it only raises
                // onError on IMA's callbacks.
                imaAdsManager.addAdErrorListener(event -> {
                    if (currentAdMediaInfo != null) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onError(currentAdMediaInfo);
                        }
                    }
                });
                imaAdsManager.addAdEventListener(listener);
                imaAdsManager.init(imaAdsRenderingSetting);
                // A manager that loads while the app is backgrounded starts out paused.
                pauseAdManager(isBackgrounded());
            } catch (Exception e) {
                player._sendException(true, new AviaError.ResourceProviderError("IMA Ads Manager Exception: " + adsManagerLoadedEvent, new AviaResourceProviderException(e)));
            }
        }
    }

    @Override
    public boolean skipAd() {
        if (resourceConfiguration.isLive()) {
            AviaLog.w("skip ad is not supported for live streams");
            return false;
        }
        if (currentAd == null) {
            AviaLog.w("cannot skip ad when not in an ad or the ad is null");
            return false;
        }
        player.pause(false);
        player.postAdSkip(currentAd);
        if (currentAdMediaInfo != null) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                callback.onEnded(currentAdMediaInfo);
            }
        }
        if (adOnly && currentAdMediaInfo != null) {
            imaAdPlayer.stopAd(currentAdMediaInfo);
            player.stop();
        }
        return true;
    }

    @Override
    public void replaceAdParameters(Map<String, String> adParameters) {
        // Unused
    }

    /**
     * Reapplies the configured feature flags to the SDK settings after each pod ends; does nothing
     * before loadIMA or after cleanupIMA.
     */
    public void setFeatureFlags() {
        if (imaInitSettings != null) {
            imaInitSettings.setFeatureFlags(resourceConfiguration.getFeatureFlags());
        }
    }

    /**
     * Exposes the adapter, which is null before loadIMA runs and after cleanupIMA.
     */
    public VideoAdPlayer getImaAdPlayer() {
        return imaAdPlayer;
    }

    private boolean isBackgrounded() {
        return player.isBackgrounded();
    }

    @Override
    public boolean isSSAI() {
        return false;
    }

    @Override
    public void updateFriendlyViews(List<? extends View> friendlyView) {
        if (imaAdDisplayContainer != null) {
            List<View> friendlyViews = resourceConfiguration.getFriendlyViews();
            for (View v : friendlyView) {
                if (!friendlyViews.contains(v)) {
                    String reason = AviaUtil.getFriendlyViewReason(String.valueOf(v.getId()));
                    imaAdDisplayContainer.registerFriendlyObstruction(imaFactory.createFriendlyObstruction(v,
                            FriendlyObstructionPurpose.VIDEO_CONTROLS, reason));
                }
            }
        }
    }
}
