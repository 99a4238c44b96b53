package com.cydevia.common.video

import com.cydevia.common.video.model.VideoDuration
import java.util.Date

/**
 * Interface for on-demand video data classes. Extends the common video interface with a video date,
 * a publish date, a duration and content tags.
 */
interface VideoOnDemandInterface : CommonVideoInterface {

    /**
     * Non-null by contract, unlike the other getters; return an empty list instead of null.
     */
    fun getVideoDuration() : VideoDuration?

    fun getPublishDate() : Long?

    fun getVideoDate(): Date?

    fun getContentTags() : List<String>

}
