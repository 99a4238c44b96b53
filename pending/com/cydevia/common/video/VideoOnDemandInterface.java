package com.cydevia.common.video;

import com.cydevia.common.video.model.VideoDuration;

import java.util.Date;
import java.util.List;

/**
 * Interface for on-demand video data classes. Extends the common video interface with a video date,
 * a publish date, a duration and content tags.
 */
public interface VideoOnDemandInterface extends CommonVideoInterface {

    VideoDuration getVideoDuration();

    Long getPublishDate();

    Date getVideoDate();

    /**
     * Non-null by contract, unlike the other getters; return an empty list instead of null.
     */
    List<String> getContentTags();
}
