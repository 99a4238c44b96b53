/*
 * Adapts a plain URI stream to the player's resource-provider contract, with no ads. start() wires
 * the configuration into the player, builds a media asset and registers a listener. play, pause,
 * seek and progress forward to the player's underscore methods and can post matching events. The
 * player and configuration fields are shared by every call, so start() must run before any other
 * method that touches player. Content position comes from a stored resume position until a
 * ContentStartEvent clears it, then from the player.
 */
package com.zalravio.android.avia.player.player.resource_provider;

import android.content.Context;

import com.google.common.collect.ImmutableList;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.ContentStartEvent;
import com.zalravio.android.avia.player.event.DoneEvent;
import com.zalravio.android.avia.player.event.InternalPlayerEndEvent;
import com.zalravio.android.avia.player.player.core.AviaPlayer;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.resource_provider.dao.AviaResourceProviderInterface;
import com.zalravio.android.avia.player.player.util.AviaUtil;

import java.util.List;
import java.util.Map;

public class AviaUriResourceProvider implements AviaResourceProviderInterface {
    private AviaPlayer player;
    private EventListener<AviaEvent<?>> eventListener;
    /**
     * Stays null until start(); getContentDuration checks for that, the other methods do not.
     */
    private UriResourceConfiguration resourceConfiguration = null;
    /**
     * Start position of the asset built in start(), or -1 once content has started, which makes
     * getContentPosition read the player's position instead.
     */
    private long resumePosition;

    @Override
    public AviaBaseResourceConfiguration getResourceConfiguration() {
        return resourceConfiguration;
    }

    @Override
    public String getName() {
        return "URI";
    }

    /**
     * Starts the resource provider.
     * @param player the underlying player
     * @param context the android application context to startPlay from
     * @param resourceConfiguration  the resource resourceConfiguration for starting the player
     */
    @Override
    public void start(final AviaPlayer player, Context context, AviaBaseResourceConfiguration resourceConfiguration) {
        this.player = player;
        this.resourceConfiguration = (UriResourceConfiguration)resourceConfiguration;

        // Init and provider-start events are posted before the id is assigned and before any
        // resume or start event, so listeners see them first.
        player.postInit(resourceConfiguration);
        player.postResourceProviderStart();

        ((UriResourceConfiguration) resourceConfiguration).setId(player._getNextId());

        // Both checks read the same object, since the field was just set from this parameter; a
        // start position of -1 or lower posts no resume.
        if (resourceConfiguration.getStartPosition() > -1L &&
            this.resourceConfiguration.getStartPosition() > -1L) {
            player.postResume(resourceConfiguration.getStartPosition());
        }

        AviaMediaAsset asset = AviaUtil.createMediaAssetFromResourceConfiguration(player, resourceConfiguration);
        asset.setChild(false);
        // Until a ContentStartEvent arrives, getContentPosition reports this value, e.g. 30000 for
        // an asset built to start at 30000, even if the player has not moved yet.
        resumePosition = asset.getStartPosition();

        // Registered before _start so that start-up events reach it, and kept in a field so stop()
        // can remove it later.
        player.addEventListener(eventListener = createPlayerEventListener());
        player._start(asset);
        player.postContentStart();

        player._sendBasePlayerStartEvent();
    }

    /**
     * Invoked by the player in order for the resource provider to fire the play
     * @param postEvent to fire a post event
     */
    @Override
    public void play(boolean postEvent) {
        if (postEvent) {
            player.postPlay();
        }

        player._play();
    }

    /**
     * Invoked by the player in order for the resource provider to fire the pause or startPlay
     * @param postEvent to fire a post event
     */
    @Override
    public void pause(boolean postEvent) {
        if (postEvent) {
            player.postPause();
        }

        player._pause();
    }

    /**
     * Invoked by the player in order for the resource provider to fire the seek or jump
     * @param seekPos  the seek position
     * @param postEvent to fire a post event
     */
    @Override
    public void seek(long seekPos, boolean postEvent) {
        // LIVE always seeks to -1 and ignores seekPos; DVR maps any negative seekPos to -1; VOD
        // ignores a negative seekPos. So seek(-5) does nothing for VOD but seeks to -1 for DVR. A
        // content type not listed here does nothing.
        switch (resourceConfiguration.getContentType()) {
            case LIVE:
                if (postEvent) {
                    player.postSeekStart(-1L);
                }
                player._seek(-1L);
                break;

            case DVR:
                if (seekPos > -1L) {
                    if (postEvent) {
                        player.postSeekStart(seekPos);
                    }
                    player._seek(seekPos);

                } else {
                    if (postEvent) {
                        player.postSeekStart(-1L);
                    }
                    player._seek(-1L);
                }
                break;

            case VOD:
                if (seekPos > -1L) {
                    if (postEvent) {
                        player.postSeekStart(seekPos);
                    }
                    player._seek(seekPos);
                }
                break;
        }
    }

    @Override
    public void progress() {
        player.postProgress();
    }

    /**
     * To stop the event that leads to completion.
     */
    @Override
    public void stop() {
        // Runs on an explicit call and also from the listener on InternalPlayerEndEvent. The
        // events are posted on every run, but the listener is removed only once because the field
        // is cleared below.
        player._sendBasePlayerEndEvent();
        player.postContentEnd();
        player.stopOverlayAd();
        if (player._getThumbnailHandler() != null) {
            player._getThumbnailHandler().cleanup();
        }
        player.postResourceProviderEnd();
        player.postDone();

        if (eventListener != null) {
            player.removeEventListener(eventListener);
            eventListener = null;
        }
    }

    private EventListener<AviaEvent<?>> createPlayerEventListener() {
        return new EventListener<AviaEvent<?>>() {
            @Override
            public void onEvent(AviaEvent<?> event) {
                // Clearing resumePosition on content start hands position reporting over to the
                // player.
                if (event instanceof ContentStartEvent) {
                    resumePosition = -1;
                } else if (event instanceof  InternalPlayerEndEvent) {
                    // Calls the outer stop(), which also unregisters this listener.
                    AviaUriResourceProvider.this.stop();
                } else if (event instanceof DoneEvent) {
                    player = null;
                }
            }

            @Override
            public List<String> topics()
            {
                return ImmutableList.of("ContentStartEvent", "InternalPlayerEndEvent");
            }
        };
    }

    @Override
    public boolean isSSAI() {
        return false;
    }

    @Override
    public AviaAdPod getAdPod() {
        return null;
    }

    @Override
    public List<AviaAdPod> getAdPods() {
        return null;
    }

    @Override
    public AviaAd getAd() {
        return null;
    }

    @Override
    public boolean isInAdPod() {
        return false;
    }

    @Override
    public boolean isInAd() {
        return false;
    }

    @Override
    public long getAdPosition() {
        return -1L;
    }

    @Override
    public long getAdDuration() {
        return -1L;
    }

    @Override
    public long getContentPosition() {
        // Any value above -1, including 0, means content has not started, and it is returned
        // unchanged.
        if (resumePosition > -1L) {
            return resumePosition;
        }

        long absolutePosition = player.getPlayerInfo().getAbsolutePosition();

        // A negative absolute position is clamped, so -300 reports 0. This branch reads player, so
        // player must be set.
        return absolutePosition < 0 ? 0L : absolutePosition;
    }

    @Override
    public long getContentDuration() {
        long duration = -1L;
        if (resourceConfiguration == null) {
            return duration;
        }

        // Only VOD and DVR read the player's duration; LIVE and any other type keep -1.
        switch (resourceConfiguration.getContentType()) {
            case VOD:
            case DVR:
                duration = player.getPlayerInfo().getAbsoluteDuration();
                break;
        }
        return duration;
    }

    @Override
    public void replaceAdParameters(Map<String, String> params) {
    }
}
