package com.cydevia.common.video;

import java.util.List;

/**
 * A generic interface for a container of videos, such as a list or a view pager adapter.
 */
public interface IVideoListContainer {
    List<VideoOnDemandInterface> getVideos();
    /**
     * Number of videos in the container; isEmpty should agree with it.
     */
    int getCount();
    boolean isEmpty();
}
