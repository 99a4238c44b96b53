/*
 * Gson model of a story's video; NewsParser.setStoryVideo copies title, ids, guid, duration,
 * thumbnails and sources into a news item.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsVideo {
    @SerializedName("end_time")
    @Nullable
    public Long endTime;

    @SerializedName("is_live")
    @Nullable
    public String isLive;

    @Nullable
    public String description;

    @Nullable
    public String guid;

    @SerializedName("start_time")
    @Nullable
    public Long startTime;

    @Nullable
    public String channel;

    @Nullable
    public String length;

    /**
     * Copied as is_featured only for stories in the videos container.
     */
    @SerializedName("is_featured")
    @Nullable
    public String isFeatured;

    @SerializedName("content_id")
    @Nullable
    public String contentId;

    @Nullable
    public ArrayList<NewsSource> source;

    @Nullable
    public NewsVideoThumbnail thumbnails;

    @Nullable
    public String title;

    @Nullable
    public String duration;

    /**
     * Preferred over contentId for the video_id property.
     */
    @Nullable
    public String pcid;
}
