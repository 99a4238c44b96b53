/*
 * Presents a launch PlayVideoConfigWrapper as a VideoOnDemandInterface, so a video known only from
 * its launch config can sit in a VOD list. Title, GUID, thumbnail and URLs come from the config,
 * and content tags come from the analytics context data. Date, publish date, description, id and
 * slug stay empty or null.
 */
package com.cydevia.videoplayer.playlists.vod

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.utils.OmnitureData

import java.util.Date

class PlayConfigBasedVODItem(private val launchVideoConfig: PlayVideoConfigWrapper, private val omnitureData: OmnitureData) :
    VideoOnDemandInterface {
    override fun getVideoDuration() = videoDuration

    /**
     * Computed once at construction, and the integer division by 1000 truncates, so a duration of
     * 90500 gives 90.
     */
    private val videoDuration = VideoDuration(launchVideoConfig.duration / 1000L)

    override fun getVideoDate(): Date? {
        return null
    }

    // The interface's id, title, guid and slug are non-null: what the config lacks reads as "".
    override val id: String get() = ""
    override val title: String get() = launchVideoConfig.title.orEmpty()
    override fun getPublishDate(): Long? = null
    override val slug: String get() = ""
    override val videoDescription: String? get() = null
    /**
     * The GUID is the config's mpxRefId, which is also the key VODListRequestManager uses to match
     * playlist entries.
     */
    override val videoGuid: String get() = launchVideoConfig.mpxRefId.orEmpty()
    override val videoThumbnailUrl: String? get() = launchVideoConfig.videoImageUrl
    override val videoUrl: String? get() = launchVideoConfig.videoUrl
    override val highQualityUrl: String? get() = videoUrl
    override fun getContentTags(): List<String> {
            var tagList: List<String>? = null
            val contextData: Map<String, String> = omnitureData.getContextData()
            if (contextData.containsKey("contentTags")) {
                val concatenatedTags = contextData.get("contentTags")
                if (concatenatedTags != null && !concatenatedTags.isEmpty()) {
                    // For example, "a|b|c" becomes [a, b, c]. An absent or empty contentTags entry
                    // yields an empty list.
                    val tags: Array<String> = concatenatedTags.split("|").toTypedArray()
                    tagList = listOf(*tags)
                }
            }
            return tagList.orEmpty()
        }
}
