/*
 * Holds one on-demand video parsed by Gson and exposes it through VideoOnDemandInterface, mapping
 * the JSON keys guid, thumbnail, slug and isLive through SerializedName. Raw fields stay private,
 * and the getters convert them: seconds become a Date, the integer flag becomes a Boolean, and the
 * first source becomes the playback URL.
 */
package com.cydevia.news.article.model

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.VideoSource
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

class Video(
    override val id: String,
    override val title: String,
    private val description: String,
    private val duration: Long,
    @SerializedName("guid") override val videoGuid: String,
    @SerializedName("thumbnail") override val videoThumbnailUrl: String,
    private val source: Array<VideoSource>?,
    private val excludeMobile: String?,
    @SerializedName("slug") private val videoSlug: String?,
    private val pubDate: Long,
    @SerializedName("isLive") private val isLiveInt: Int,

) : VideoOnDemandInterface {
    override val slug: String get() = videoSlug.orEmpty()
    override fun getVideoDate(): Date? = videoDate
    override fun getContentTags(): List<String> = contentTags.orEmpty()

    val isLive: Boolean
        get() {
            return isLiveInt == 1
        }
    /**
     * pubDate holds seconds, so it is converted to milliseconds for Date; for example, 1700
     * becomes 1700000 ms.
     */
    private val videoDate: Date? = 
        Date(TimeUnit.SECONDS.toMillis(pubDate))

    override fun getVideoDuration(): VideoDuration = VideoDuration(duration)

    override val videoDescription: String get() = description

    /**
     * This is null when source is null or empty, and highQualityUrl returns this same value.
     */
    override val videoUrl: String? get() = source?.firstOrNull()?.url

    override val highQualityUrl: String? get() = videoUrl

    override fun getPublishDate(): Long? = pubDate

    private val contentTags: List<String>? = null

    fun hasVideoRights(): Boolean {
        // Rights are denied only when excludeMobile is exactly "1" and the device is not a tablet;
        // a null excludeMobile passes.
        return "1" != excludeMobile || Configuration.isTabletDevice()
    }
}
