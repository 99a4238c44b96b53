/*
 * Gson model of one story in a response list; createNewsItem reads author, type, url, objectId,
 * details and video and leaves the other fields unread.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsStory {
    @Nullable
    public NewsAuthor author;

    @SerializedName("dest_category_id")
    @Nullable
    public Integer destCategoryId;

    @SerializedName("is_headline")
    @Nullable
    public Boolean isHeadline;

    @SerializedName("is_cover")
    @Nullable
    public Boolean isCover;

    @SerializedName("object_id")
    @Nullable
    public String objectId;

    /**
     * An empty type together with details that lack a title makes the story be dropped.
     */
    @Nullable
    public String type;

    /**
     * A value without an http or https scheme gets a fixed host prepended.
     */
    @Nullable
    public String url;

    @Nullable
    public NewsDetails details;

    @Nullable
    public NewsVideo video;

    @Nullable
    public ArrayList<NewsDestination> destinations;

    @Nullable
    public ArrayList<NewsStory> related;
}
