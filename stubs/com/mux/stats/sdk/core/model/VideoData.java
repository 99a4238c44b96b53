// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.model;

/** The media source as it plays. */
public class VideoData {
    private String videoSourceUrl;
    private String videoSourceCodec;
    private Integer videoSourceWidth;
    private Integer videoSourceHeight;

    public String getVideoSourceUrl() {
        return videoSourceUrl;
    }

    public void setVideoSourceUrl(String videoSourceUrl) {
        this.videoSourceUrl = videoSourceUrl;
    }

    public String getVideoSourceCodec() {
        return videoSourceCodec;
    }

    public void setVideoSourceCodec(String videoSourceCodec) {
        this.videoSourceCodec = videoSourceCodec;
    }

    public Integer getVideoSourceWidth() {
        return videoSourceWidth;
    }

    public void setVideoSourceWidth(Integer videoSourceWidth) {
        this.videoSourceWidth = videoSourceWidth;
    }

    public Integer getVideoSourceHeight() {
        return videoSourceHeight;
    }

    public void setVideoSourceHeight(Integer videoSourceHeight) {
        this.videoSourceHeight = videoSourceHeight;
    }
}
