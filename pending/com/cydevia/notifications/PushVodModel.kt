package com.cydevia.notifications

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.VideoDuration
import java.util.Date

data class PushVodModel(
    private val videoId: String?,
    private val guid: String,
    private val url: String,
    private val videoTitle: String?,
    private val thumbnailUrl: String?,
    private val duration: VideoDuration
) : VideoOnDemandInterface {
    override fun getId() = videoId

    override fun getVideoGuid() = guid

    override fun getVideoUrl() = url

    override fun getTitle() = videoTitle

    override fun getVideoThumbnailUrl() = thumbnailUrl

    override fun getVideoDuration() = duration

    /**
     * A push carries only one video URL, so it also serves as the high-quality URL.
     */
    override fun getHighQualityUrl() = url

    /**
     * A push carries no slug, publish date, description, tags or video date.
     */
    override fun getSlug(): String? = null

    override fun getPublishDate(): Long? = null

    override fun getVideoDescription(): String? = null

    override fun getContentTags(): List<String> = emptyList()

    override fun getVideoDate(): Date? = null

    /**
     * Takes the duration as whole seconds.
     */
    constructor(videoId: String?,
                guid: String,
                videoUrl: String,
                title: String?,
                thumbnail: String?,
                durationSeconds: Int) : this(videoId, guid, videoUrl, title, thumbnail, VideoDuration(durationSeconds))



}
