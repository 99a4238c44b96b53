// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.model;

/** The video as the customer describes it. */
public class CustomerVideoData {
    private String videoId;
    private String videoTitle;
    private String videoSeries;
    private String videoProducer;
    private String videoBrand;
    private String videoAffiliate;
    private String videoCreatorId;
    private String videoContentType;
    private String videoStreamType;
    private Boolean videoIsLive;
    private Long videoDuration;
    private String videoSourceUrl;
    private String videoLanguageCode;
    private String videoCodec;
    private String videoAudioCodec;
    private String videoDynamicRangeType;
    private String videoEncodingVariant;
    private String videoVariantId;
    private String videoVariantName;
    private String videoExperiments;
    private String videoCdn;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoSeries() {
        return videoSeries;
    }

    public void setVideoSeries(String videoSeries) {
        this.videoSeries = videoSeries;
    }

    public String getVideoProducer() {
        return videoProducer;
    }

    public void setVideoProducer(String videoProducer) {
        this.videoProducer = videoProducer;
    }

    public String getVideoBrand() {
        return videoBrand;
    }

    public void setVideoBrand(String videoBrand) {
        this.videoBrand = videoBrand;
    }

    public String getVideoAffiliate() {
        return videoAffiliate;
    }

    public void setVideoAffiliate(String videoAffiliate) {
        this.videoAffiliate = videoAffiliate;
    }

    public String getVideoCreatorId() {
        return videoCreatorId;
    }

    public void setVideoCreatorId(String videoCreatorId) {
        this.videoCreatorId = videoCreatorId;
    }

    public String getVideoContentType() {
        return videoContentType;
    }

    public void setVideoContentType(String videoContentType) {
        this.videoContentType = videoContentType;
    }

    public String getVideoStreamType() {
        return videoStreamType;
    }

    public void setVideoStreamType(String videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public Boolean getVideoIsLive() {
        return videoIsLive;
    }

    public void setVideoIsLive(Boolean videoIsLive) {
        this.videoIsLive = videoIsLive;
    }

    public Long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoSourceUrl() {
        return videoSourceUrl;
    }

    public void setVideoSourceUrl(String videoSourceUrl) {
        this.videoSourceUrl = videoSourceUrl;
    }

    public String getVideoLanguageCode() {
        return videoLanguageCode;
    }

    public void setVideoLanguageCode(String videoLanguageCode) {
        this.videoLanguageCode = videoLanguageCode;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public String getVideoAudioCodec() {
        return videoAudioCodec;
    }

    public void setVideoAudioCodec(String videoAudioCodec) {
        this.videoAudioCodec = videoAudioCodec;
    }

    public String getVideoDynamicRangeType() {
        return videoDynamicRangeType;
    }

    public void setVideoDynamicRangeType(String videoDynamicRangeType) {
        this.videoDynamicRangeType = videoDynamicRangeType;
    }

    public String getVideoEncodingVariant() {
        return videoEncodingVariant;
    }

    public void setVideoEncodingVariant(String videoEncodingVariant) {
        this.videoEncodingVariant = videoEncodingVariant;
    }

    public String getVideoVariantId() {
        return videoVariantId;
    }

    public void setVideoVariantId(String videoVariantId) {
        this.videoVariantId = videoVariantId;
    }

    public String getVideoVariantName() {
        return videoVariantName;
    }

    public void setVideoVariantName(String videoVariantName) {
        this.videoVariantName = videoVariantName;
    }

    public String getVideoExperiments() {
        return videoExperiments;
    }

    public void setVideoExperiments(String videoExperiments) {
        this.videoExperiments = videoExperiments;
    }

    public String getVideoCdn() {
        return videoCdn;
    }

    public void setVideoCdn(String videoCdn) {
        this.videoCdn = videoCdn;
    }
}
