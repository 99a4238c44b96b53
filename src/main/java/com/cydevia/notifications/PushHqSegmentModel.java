/*
 * Holds the video segment fields carried by a push notification and exposes them through
 * IHqVideoSegment. All values are set once in the constructor, and the class has no setters. The
 * segment always reports itself as not live, and its publication date, segment id and segment date
 * are always null.
 */
package com.cydevia.notifications;

import com.cydevia.common.video.model.IHqVideoSegment;

import java.util.Date;

public class PushHqSegmentModel implements IHqVideoSegment {

    private String slug;
    private String guid;
    private String title;
    private String thumbnailUrl;
    private String streamUrl;
    /**
     * Stored in milliseconds, while the constructor receives the value in seconds.
     */
    private long durationInMilliseconds;

    public PushHqSegmentModel(String slug, String guid, String title, String thumbnailUrl, String streamUrl, long durationInSeconds) {
        this.slug = slug;
        this.guid = guid;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.streamUrl = streamUrl;
        // Seconds are scaled to milliseconds, e.g. an input of 90 is stored as 90000.
        this.durationInMilliseconds = durationInSeconds * 1000L;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getStreamUrl() {
        return streamUrl;
    }

    @Override
    public long getDurationInMilliseconds() {
        // Negative durations are clamped to 0, so an input of -5 seconds reports 0 instead of
        // -5000.
        return durationInMilliseconds > 0 ? durationInMilliseconds : 0;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public String getSlug() {
        return slug;
    }

    @Override
    public Long getPubDate() {
        return null;
    }

    @Override
    public String getSegmentId() {
        return null;
    }

    @Override
    public Date getSegmentDate() {
        return null;
    }
}
