// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.model;

/** Bitrate and bandwidth of the media requests. */
public class BandwidthMetricData {
    private Integer requestLabeledBitrate;

    public Integer getRequestLabeledBitrate() {
        return requestLabeledBitrate;
    }

    public void setRequestLabeledBitrate(Integer requestLabeledBitrate) {
        this.requestLabeledBitrate = requestLabeledBitrate;
    }
}
