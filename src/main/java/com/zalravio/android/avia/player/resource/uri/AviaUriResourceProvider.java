package com.zalravio.android.avia.player.resource.uri;

import android.content.Context;

import com.google.common.collect.ImmutableList;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.ContentStartEvent;
import com.zalravio.android.avia.player.event.DoneEvent;
import com.zalravio.android.avia.player.event.InternalPlayerEndEvent;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;

import java.util.List;
import java.util.Map;

/**
 * This is the base resource controller used to open basic uri streams.
 *
 * @see AviaResourceProvider
 */
public class AviaUriResourceProvider implements AviaResourceProvider {

    private AbstractAviaPlayer player;
    private UriResourceConfiguration resourceConfiguration = null;
    private EventListener<AviaEvent<?>> eventListener;
    /**
     * Start position captured in start(); getContentPosition() reports it until ContentStartEvent
     * resets it to -1.
     */
    private long resumePosition;

    /**
     * @return the resource configuration
     */
    @Override
    public AviaBaseResourceConfiguration getResourceConfiguration() {

        return resourceConfiguration;
    }

    /**
     * @return the resource provider name
     */
    @Override
    public String getName() {

        return "URI";
    }

    /**
     * Starts the resource with supplied configuration applied.
     */
    @Override
    public void start(final AbstractAviaPlayer player, final Context context, final AviaBaseResourceConfiguration resourceConfiguration) {

        this.player = player;
        // Throws ClassCastException unless the configuration is a UriResourceConfiguration; the id
        // below is set on this cast reference.
        this.resourceConfiguration = (UriResourceConfiguration) resourceConfiguration;

        //post initialization event
        player.postInit(resourceConfiguration);

        //post resource provider start event
        player.postResourceProviderStart();

        //assign media id
        this.resourceConfiguration.setId(player._getNextId());

        //post resume event if required
        if ((resourceConfiguration.getStartPosition() > -1) && (this.resourceConfiguration.getStartPosition() > -1)) {

            // Only a start position above -1 posts a resume event; -1 or lower starts without one.
            player.postResume(resourceConfiguration.getStartPosition());
        }

        //create media asset from resource configuration
        final AviaMediaAsset mediaAsset = AviaUtil.createMediaAssetFromResourceConfiguration(player, resourceConfiguration);

        mediaAsset.setChild(false);
        // Kept so getContentPosition() reports the requested start before the player has a real
        // position.
        resumePosition = mediaAsset.getStartPosition();

        //add event listener and start content
        eventListener = createPlayerEventListener();
        // Registered before _start() so that events raised during or right after the start reach
        // it.
        player.addEventListener(eventListener);
        player._start(mediaAsset);

        //notify base player listeners
        player.postContentStart();
        player._sendBasePlayerStartEvent();
    }

    /**
     * Configurations of any other type are ignored and the current one is kept.
     */
    public void setResourceConfiguration(final AviaBaseResourceConfiguration resourceConfiguration) {

        if (resourceConfiguration instanceof UriResourceConfiguration) {

            this.resourceConfiguration = (UriResourceConfiguration) resourceConfiguration;
        }
    }

    /**
     * Resumes playback of the media asset.
     *
     * @param postEvent true if play event is to be posted
     */
    @Override
    public void play(final boolean postEvent) {

        if (postEvent) {

            player.postPlay();
        }

        player._play();
    }

    /**
     * Pauses playback of the media asset.
     *
     * @param postEvent true if pause event is to be posted
     */
    @Override
    public void pause(final boolean postEvent) {

        if (postEvent) {

            player.postPause();
        }

        player._pause();
    }

    /**
     * Seeks to the specified position.
     *
     * @param position  (in milliseconds)
     * @param postEvent true if seek start event is to be posted
     */
    @Override
    public void seek(final long position, final boolean postEvent) {

        //determine playback type from data
        switch (resourceConfiguration.getContentType()) {

            // VOD ignores negative positions entirely: no event is posted and no seek is made.
            case VOD:
                if (position > -1) {

                    if (postEvent) {

                        player.postSeekStart(position);
                    }

                    player._seek(position);
                }
                break;
            // DVR passes non-negative positions through and turns any negative one into -1.
            case DVR:
                if (position > -1) {

                    if (postEvent) {

                        player.postSeekStart(position);
                    }

                    player._seek(position);
                } else {

                    if (postEvent) {

                        player.postSeekStart(-1);
                    }

                    player._seek(-1);
                }
                break;

            // LIVE ignores the requested position and always seeks with -1. Content types without
            // a case do nothing.
            case LIVE:
                if (postEvent) {

                    player.postSeekStart(-1);
                }

                player._seek(-1);
                break;
        }
    }

    /**
     * Posts a progress request event.
     */
    @Override
    public void progress() {

        player.postProgress();
    }

    /**
     * Stops the player resource provider.
     */
    @Override
    public void stop() {

        //post base player end event
        player._sendBasePlayerEndEvent();

        //post finished playback event
        player.postContentEnd();

        //stop overlay ad if playing
        player.stopOverlayAd();

        //cleanup index thumbnails
        if (player._getThumbnailHandler() != null) {

            player._getThumbnailHandler().cleanup();
        }

        //post resource provider end event
        player.postResourceProviderEnd();

        //post resource provider done
        player.postDone();

        //remove player event listener
        if (eventListener != null) {

            // Removed last, because stop() also runs from this listener on InternalPlayerEndEvent;
            // clearing the field keeps a later stop() from removing it again.
            player.removeEventListener(eventListener);
            eventListener = null;
        }
    }

    private EventListener<AviaEvent<?>> createPlayerEventListener() {

        return new EventListener<AviaEvent<?>>() {

            @Override
            public List<String> topics() {

                return ImmutableList.of("ContentStartEvent", "InternalPlayerEndEvent");
            }

            @Override
            public void onEvent(AviaEvent<?> event) {

                if (event instanceof ContentStartEvent) {

                    // From content start on, getContentPosition() reads the player instead of the
                    // stored start position.
                    resumePosition = -1;
                } else if (event instanceof InternalPlayerEndEvent) {

                    // An internal playback end runs the full stop() sequence, including removing
                    // this listener.
                    stop();
                } else if (event instanceof DoneEvent) {

                    player = null;
                }
            }
        };
    }

    /**
     * This provider has no ads: ad queries return false, null or -1, and replaceAdParameters does
     * nothing.
     */
    @Override
    public boolean isSSAI() {

        return false;
    }

    @Override
    public void replaceAdParameters(Map<String, String> adParameters) {

    }

    @Override
    public boolean isInAd() {

        return false;
    }

    @Override
    public boolean isInAdPod() {

        return false;
    }

    @Override
    public AviaAd getAd() {

        return null;
    }

    @Override
    public AviaAdPod getAdPod() {

        return null;
    }

    @Override
    public long getAdDuration() {

        return -1;
    }

    @Override
    public List<AviaAdPod> getAdPods() {

        return null;
    }

    @Override
    public long getAdPosition() {

        return -1;
    }

    @Override
    public long getContentDuration() {

        if (resourceConfiguration == null) {

            // Before any configuration is set, the duration is reported as unknown.
            return -1;
        }

        // Only DVR and VOD report a duration; LIVE and any other type report -1.
        switch (resourceConfiguration.getContentType()) {

            case DVR:
            case VOD:
                return player.getPlayerInfo().getAbsoluteDuration();
            default:
                return -1;
        }
    }

    @Override
    public long getContentPosition() {

        // While a start position is pending, it takes precedence over the player's position.
        if (resumePosition > -1) {

            return resumePosition;
        }

        final long absolutePosition = player.getPlayerInfo().getAbsolutePosition();
        // Negative player positions are reported as 0, so -250 becomes 0.
        return absolutePosition < 0 ? 0 : absolutePosition;
    }
}
