/*
 * Presents the fields of a pushed video through VideoOnDemandInterface. A null id or title becomes
 * an empty string, and both URL getters return the same url. The secondary constructor wraps a
 * plain Int in VideoDuration.
 */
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
    /**
     * A null videoId gives "" here, because the interface declares id as non-null.
     */
    override val id: String get() = videoId.orEmpty()

    override val videoGuid: String get() = guid

    override val videoUrl: String? get() = url

    override val title: String get() = videoTitle.orEmpty()

    override val videoThumbnailUrl: String? get() = thumbnailUrl

    override fun getVideoDuration() = duration

    /**
     * This returns the same url as videoUrl, since the model holds only one stream address.
     */
    override val highQualityUrl: String? get() = url

    /**
     * A push carries no slug, publish date, description, tags or video date.
     */
    override val slug: String get() = ""

    override fun getPublishDate(): Long? = null

    override val videoDescription: String? get() = null

    override fun getContentTags(): List<String> = emptyList()

    override fun getVideoDate(): Date? = null

    /**
     * Callers with a raw Int duration use this constructor, which builds the VideoDuration itself.
     */
    constructor(videoId: String?,
                guid: String,
                videoUrl: String,
                title: String?,
                thumbnail: String?,
                durationSeconds: Int) : this(videoId, guid, videoUrl, title, thumbnail, VideoDuration(durationSeconds))



}
