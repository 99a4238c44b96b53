// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.model.AdData;
import com.mux.stats.sdk.core.model.BandwidthMetricData;
import com.mux.stats.sdk.core.model.PlayerData;
import com.mux.stats.sdk.core.model.VideoData;

/** A playback event and the player's data at that moment. */
public abstract class PlaybackEvent implements IEvent {
    private final PlayerData playerData;
    private VideoData videoData;
    private BandwidthMetricData bandwidthMetricData;
    private AdData adData;

    protected PlaybackEvent(PlayerData playerData) {
        this.playerData = playerData;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }

    public BandwidthMetricData getBandwidthMetricData() {
        return bandwidthMetricData;
    }

    public void setBandwidthMetricData(BandwidthMetricData bandwidthMetricData) {
        this.bandwidthMetricData = bandwidthMetricData;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }
}
