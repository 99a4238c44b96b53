package com.cydevia.videoplayer.playlists.vod

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.utils.OmnitureData

import java.util.Date

/**
 * Wraps the launch config so it can sit in the playlist when the fetched videos do not include
 * that video.
 */
class PlayConfigBasedVODItem(private val launchVideoConfig: PlayVideoConfigWrapper, private val omnitureData: OmnitureData) :
    VideoOnDemandInterface {
    override fun getVideoDuration() = videoDuration

    /**
     * Integer division drops the remainder: a duration of 90500 becomes 90.
     */
    private val videoDuration = VideoDuration(launchVideoConfig.duration / 1000L)

    override fun getVideoDate(): Date? {
        return null
    }

    override fun getId(): String? = null
    override fun getTitle(): String? = launchVideoConfig.title
    override fun getPublishDate(): Long? = null
    override fun getSlug(): String? = null
    override fun getVideoDescription(): String? = null
    override fun getVideoGuid(): String? = launchVideoConfig.mpxRefId
    override fun getVideoThumbnailUrl(): String? = launchVideoConfig.videoImageUrl
    override fun getVideoUrl(): String? = launchVideoConfig.videoUrl
    override fun getHighQualityUrl(): String? = getVideoUrl()
    /**
     * Rebuilt on every read from the "contentTags" context entry, split on "|": "nfl|draft" gives
     * ["nfl", "draft"]. A missing or empty entry gives null, not an empty list.
     */
    override fun getContentTags(): List<String>? {
            var tagList: List<String>? = null
            val contextData: Map<String, String> = omnitureData.getContextData()
            if (contextData.containsKey("contentTags")) {
                val concatenatedTags = contextData.get("contentTags")
                if (concatenatedTags != null && !concatenatedTags.isEmpty()) {
                    val tags: Array<String> = concatenatedTags.split("|").toTypedArray()
                    tagList = listOf(*tags)
                }
            }
            return tagList
        }
}
