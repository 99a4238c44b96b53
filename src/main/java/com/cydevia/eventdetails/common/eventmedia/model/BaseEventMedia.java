/*
 * Abstract media holder filled from JSON by Gson, with article blogs read from the key
 * "gameStories" and one video model. The blogs getter is package-private and is read by
 * BaseEventMediaModel in the same package.
 */
package com.cydevia.eventdetails.common.eventmedia.model;

import com.cydevia.common.video.model.VideoModel;
import com.cydevia.news.article.model.Article;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class BaseEventMedia {

    @SerializedName("gameStories")
    private List<Article> blogs;

    private VideoModel videos;

    public VideoModel getVideos() {
        return videos;
    }

    public void setVideos(VideoModel videos) {
        this.videos = videos;
    }

    /**
     * Package-private, so only classes in this package read the blogs list.
     */
    List<Article> getBlogs() {
        return blogs;
    }
}
