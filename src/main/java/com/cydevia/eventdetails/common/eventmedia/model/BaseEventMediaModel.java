/*
 * Wraps a BaseEventMedia subtype and exposes it through IEventMediaDataModel, turning missing data
 * into empty or null results. The blog is the first article of the blogs list. The videos are the
 * video model's list, sorted in place in reverse order of the date comparator and then returned.
 * hasVideos and hasBlogs reuse these lookups, so calling hasVideos also sorts the list.
 */
package com.cydevia.eventdetails.common.eventmedia.model;

import com.cydevia.common.news.ArticleInterface;
import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.common.video.VideoOnDemandInterfaceDateComparator;
import com.cydevia.news.article.model.Article;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseEventMediaModel<T extends BaseEventMedia> implements IEventMediaDataModel {

    private T data;

    public T getData() {
        return data;
    }

    @Override
    public ArticleInterface getBlog() {
        if (hasBlogs()) {
            // hasBlogs has already checked that data exists and the list is non-empty, so index 0
            // exists.
            return getData().getBlogs().get(0);
        }
        return null;
    }

    @Override
    public List<VideoOnDemandInterface> getVideos() {
        // A gap anywhere in the chain from data to video model to list gives a new empty list,
        // never null.
        if (getData() == null || getData().getVideos() == null || getData().getVideos().getVideos() == null) {
            return new ArrayList<>();
        }
        List<VideoOnDemandInterface> videos = getData().getVideos().getVideos();
        Collections.sort(videos, Collections.reverseOrder(new VideoOnDemandInterfaceDateComparator()));
        return videos;
    }

    @Override
    public boolean hasVideos() {
        return !getVideos().isEmpty();
    }

    @Override
    public boolean hasBlogs() {
        // Data may be unset, and the blogs list itself may be null or empty.
        List<Article> blogs = getData() == null ? null : getData().getBlogs();
        return (blogs != null && !blogs.isEmpty());
    }
}
