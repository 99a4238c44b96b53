package com.cydevia.common.video.model

import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.VideoOnDemandInterface

import java.util.Date

/**
 * The no-arg constructor is private, so every instance is a copy of a VideoOnDemandInterface.
 */
class HighlightModel private constructor() : VideoOnDemandInterface, IRelatableVideo {

    override var contentTags: MutableList<String>? = null
    override var videoDate: Date? = null
    override var videoDuration: VideoDuration = VideoDuration(0)
    override var highQualityUrl: String? = null
    override var id: String? = null
    override var title: String? = null
    override var videoDescription: String? = null
    override var videoGuid: String? = null
    override var videoThumbnailUrl: String? = null
    override var videoUrl: String? = null
    override var slug: String? = null
    override var publishDate: Long? = null
    private var hqDvrTagged: Boolean = false
    override var relatedObjects: RelatedObjects? = null

    constructor(source: VideoOnDemandInterface) : this() {
        copyFrom(source)
    }

    override fun getIsHqDvrTagged(): Boolean = hqDvrTagged

    override val relatedTeamsIds: List<String?>?
        get() {
            relatedObjects?.let { ids ->
                return ids.teams?.map { o -> o.id.toString() }
            }
            return null
        }

    override fun isRelatedToTeam(teamId: String?): Boolean {
        return relatedObjects != null && relatedObjects!!.relatesToTeam(teamId)
    }

    /**
     * Only the fields copied from VideoOnDemandInterface are compared. publishDate, hqDvrTagged
     * and relatedObjects are ignored, so copies that differ only in related teams are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HighlightModel

        if (contentTags != other.contentTags) return false
        if (videoDate != other.videoDate) return false
        if (videoDuration != other.videoDuration) return false
        if (highQualityUrl != other.highQualityUrl) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (videoDescription != other.videoDescription) return false
        if (videoGuid != other.videoGuid) return false
        if (videoThumbnailUrl != other.videoThumbnailUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (slug != other.slug) return false

        return true
    }

    /**
     * This uses the same fields as equals, so equal objects hash equally. The Long duration is
     * truncated to Int, which only affects spread.
     */
    override fun hashCode(): Int {
        var result = contentTags?.hashCode() ?: 0
        result = 31 * result + (videoDate?.hashCode() ?: 0)
        result = 31 * result + videoDuration.duration.toInt()
        result = 31 * result + (highQualityUrl?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (videoDescription?.hashCode() ?: 0)
        result = 31 * result + (videoGuid?.hashCode() ?: 0)
        result = 31 * result + (videoThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        return result
    }

    private fun copyFrom(source: VideoOnDemandInterface){
        // Null tags are dropped, and the list is new, so editing contentTags never changes the
        // source's list.
        contentTags = source.contentTags?.filterNotNull()?.toMutableList()
        videoDate = source.videoDate
        videoDuration = source.videoDuration
        highQualityUrl = source.highQualityUrl
        id = source.id
        title = source.title
        videoDescription = source.videoDescription
        videoGuid = source.videoGuid
        videoThumbnailUrl = source.videoThumbnailUrl
        videoUrl = source.videoUrl
        slug = source.slug
        publishDate = source.publishDate
        (source as? IRelatableVideo)?.let { relVideo ->
            hqDvrTagged = relVideo.getIsHqDvrTagged()
            relatedObjects = relVideo.relatedObjects
        }

    }

}
