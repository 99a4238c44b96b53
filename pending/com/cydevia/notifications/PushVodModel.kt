package com.cydevia.notifications

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.VideoDuration
import java.util.Date

data class PushVodModel(
    override val id: String?,
    override val videoGuid: String,
    override val videoUrl: String,
    override val title: String?,
    override val videoThumbnailUrl: String?,
    override val videoDuration: VideoDuration
) : VideoOnDemandInterface {
    /**
     * A push carries only one video URL, so it also serves as the high-quality URL.
     */
    override val highQualityUrl: String
        get() = videoUrl
    /**
     * These stay null here; declared in the class body, they are left out of equals, hashCode and
     * copy.
     */
    override var slug: String? = null
        private set
    override var publishDate: Long? = null
        private set
    override var videoDescription: String? = null
        private set
    override var contentTags: List<String>? = null
        private set
    override var videoDate: Date? = null
        private set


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
