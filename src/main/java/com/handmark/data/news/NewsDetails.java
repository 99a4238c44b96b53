/*
 * Gson model of a story's content details, which NewsParser.setStoryDetails copies onto a news
 * item; every field may be null.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsDetails {
    @Nullable
    public ArrayList<NewsAnnotation> annotations;

    @SerializedName("author_id")
    @Nullable
    public String authorId;

    @Nullable
    public String body;

    @Nullable
    public String category;

    /**
     * The three dates are used only when all are present; the first non-zero of content, change,
     * create is scaled by 1000.
     */
    @SerializedName("change_date")
    @Nullable
    public Long changeDate;

    @SerializedName("content_date")
    @Nullable
    public Long contentDate;

    @SerializedName("content_id")
    @Nullable
    public String contentId;

    @SerializedName("covertitle")
    @Nullable
    public String coverTitle;

    @SerializedName("create_date")
    @Nullable
    public Long createDate;

    @SerializedName("feed_id")
    @Nullable
    public String feedId;

    /**
     * Read only when the story's own type is gamedetails.
     */
    @SerializedName("game_details")
    @Nullable
    public NewsGameDetails gameDetails;

    /**
     * Each image's name becomes the property key for its src.
     */
    @Nullable
    public ArrayList<NewsImage> images;

    @Nullable
    public String league;

    /**
     * Only the first entry is used, and only if it ends with .mp3.
     */
    @Nullable
    public ArrayList<String> podcasts;

    @SerializedName("sub_category")
    @Nullable
    public String subCategory;

    @SerializedName("sub_category_id")
    @Nullable
    public String subCategoryId;

    @Nullable
    public String synopsis;

    @Nullable
    public String title;
}
