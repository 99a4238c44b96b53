/*
 * One playable video source; NewsParser takes url and pid from the first and last entries and
 * picks the 4g source by bitrate.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NewsSource {
    @Nullable
    public String url;

    @Nullable
    public String pid;

    @SerializedName("default")
    @Nullable
    public String defaultValue;

    @Nullable
    public String network;

    @Nullable
    public Integer bitrate;

    @Nullable
    public String type;
}
