package com.handmark.utils;

import com.comscore.streaming.AdvertisementMetadata;
import com.comscore.streaming.AdvertisementType;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.ContentType;
import com.comscore.streaming.StreamingAnalytics;

/**
 * comScore streaming measurement of one playback (a video with its ads, or a radio show): one
 * playback session, with the content or the advert as the asset being played.
 */
public class ComscoreTracking {
    private final StreamingAnalytics streaming = new StreamingAnalytics();
    private final String uniqueId;
    private final long length;
    private final String title;

    /**
     * length is in milliseconds, 0 for a live stream.
     */
    public ComscoreTracking(String uniqueId, long length, String title) {
        this.uniqueId = uniqueId;
        this.length = length;
        this.title = title;
        streaming.createPlaybackSession();
    }

    private ContentMetadata content(int mediaType) {
        return new ContentMetadata.Builder()
                .mediaType(mediaType)
                .uniqueId(uniqueId)
                .length(length)
                .programTitle(title)
                .build();
    }

    private int videoType() {
        return length > 0 ? ContentType.LONG_FORM_ON_DEMAND : ContentType.LIVE;
    }

    public void playVideoContent() {
        streaming.setMetadata(content(videoType()));
        streaming.notifyPlay();
    }

    public void playAudioContent() {
        streaming.setMetadata(content(length > 0 ? ContentType.LONG_FORM_ON_DEMAND : ContentType.LIVE));
        streaming.notifyPlay();
    }

    public void playAdvert() {
        streaming.setMetadata(new AdvertisementMetadata.Builder()
                .mediaType(length > 0 ? AdvertisementType.ON_DEMAND_PRE_ROLL : AdvertisementType.LIVE)
                .relatedContentMetadata(content(videoType()))
                .build());
        streaming.notifyPlay();
    }

    public void advertComplete() {
        streaming.notifyEnd();
    }

    public void contentComplete() {
        streaming.notifyEnd();
    }

    public void pauseSession() {
        streaming.notifyPause();
    }

    public void resumeContent() {
        streaming.setMetadata(content(videoType()));
        streaming.notifyPlay();
    }

    public void resumeAd() {
        streaming.notifyPlay();
    }

    /**
     * Ends what is playing; a new playback needs a new ComscoreTracking.
     */
    public void endSession() {
        streaming.notifyEnd();
    }
}
