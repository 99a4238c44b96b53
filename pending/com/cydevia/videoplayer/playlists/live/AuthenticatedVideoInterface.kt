package com.cydevia.videoplayer.playlists.live

import com.cydevia.common.video.LiveVideoInterface

/**
 * Carries only id, guid, title and URL. Every other property is fixed: always live and restricted,
 * with no preroll suppression, DVR or DAI. Non-null strings are empty and nullable ones are null.
 */
class AuthenticatedVideoInterface(
    private val id: String,
    private val videoGuid: String,
    private val title: String,
    private val videoUrl: String
) : LiveVideoInterface {
    override fun getId(): String = id
    override fun getVideoGuid(): String = videoGuid
    override fun getTitle(): String = title
    override fun getVideoUrl(): String = videoUrl

    override fun getVideoDescription(): String? = null
    override fun getVideoThumbnailUrl(): String? = null
    /**
     * There is no separate high-quality stream, so the same URL is returned.
     */
    override fun getHighQualityUrl(): String = videoUrl
    override fun getSlug(): String? = null
    override fun getNetworkAbbreviation(): String = ""
    override fun getNetworkName(): String? = null
    override fun getTitleWithPrefix(): String = title
    override fun isLive(): Boolean = true
    override fun isHq(): Boolean = false
    override fun isGolazo(): Boolean = false
    override fun isRestricted(): Boolean = true
    override fun isSuppressPreroll(): Boolean = false
    override fun getLeague(): String? = null
    override fun getStartTimeInSeconds(): Long? = null
    override fun getAutoplayUrl(): String = ""
    override fun getDvrUrl(): String? = null
    override fun getDvrUrlTTL(): Long = 0
    override fun getDaiAssetKey(): String = ""
    override fun getDaiIU(): String = ""
    override fun getDaiOT(): String = ""
    override fun getDaiOV(): String = ""
    override fun getDaiApto(): String? = null
    override fun isDaiEnabled(): Boolean = false
}
