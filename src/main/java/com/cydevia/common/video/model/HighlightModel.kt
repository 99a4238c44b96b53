/*
 * Immutable snapshot of any VideoOnDemandInterface. The only way to build one is the secondary
 * constructor, which calls copyFrom to read each source getter once. Later changes to the source
 * do not show up here, except through relatedObjects, which is shared by reference and stays
 * settable. Null strings from the source are kept internally but read back as "" for id, title,
 * guid and slug.
 */
package com.cydevia.common.video.model

import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.VideoOnDemandInterface

import java.util.Date

class HighlightModel private constructor() : VideoOnDemandInterface, IRelatableVideo {

    /**
     * copyFrom always sets this to a fresh list, so changing the source's list does not affect the
     * copy.
     */
    private var mContentTags: MutableList<String>? = null
    private var mVideoDate: Date? = null
    private var mVideoDuration: VideoDuration = VideoDuration(0)
    private var mHighQualityUrl: String? = null
    private var mId: String? = null
    private var mTitle: String? = null
    private var mVideoDescription: String? = null
    private var mVideoGuid: String? = null
    private var mVideoThumbnailUrl: String? = null
    private var mVideoUrl: String? = null
    private var mSlug: String? = null
    private var mPublishDate: Long? = null
    /**
     * Stays false, and relatedObjects stays null, unless the source is also an IRelatableVideo.
     */
    private var hqDvrTagged: Boolean = false
    override var relatedObjects: RelatedObjects? = null

    constructor(source: VideoOnDemandInterface) : this() {
        copyFrom(source)
    }

    override fun getContentTags(): List<String> = mContentTags.orEmpty()
    override fun getVideoDate(): Date? = mVideoDate
    override fun getVideoDuration(): VideoDuration = mVideoDuration
    override val highQualityUrl: String? get() = mHighQualityUrl
    // The interface's id, title, guid and slug are non-null: a missing value reads as "".
    override val id: String get() = mId.orEmpty()
    override val title: String get() = mTitle.orEmpty()
    override val videoDescription: String? get() = mVideoDescription
    override val videoGuid: String get() = mVideoGuid.orEmpty()
    override val videoThumbnailUrl: String? get() = mVideoThumbnailUrl
    override val videoUrl: String? get() = mVideoUrl
    override val slug: String get() = mSlug.orEmpty()
    override fun getPublishDate(): Long? = mPublishDate

    override fun getIsHqDvrTagged(): Boolean = hqDvrTagged

    override fun getRelatedTeamsIds(): List<String> {
        // Each team's id is turned into text. No related objects, or no teams, gives an empty
        // list.
        relatedObjects?.let { ids ->
            return ids.teams?.map { o -> o.id.toString() }.orEmpty()
        }
        return emptyList()
    }

    override fun isRelatedToTeam(teamId: String?): Boolean {
        // A null relatedObjects means no team relates.
        return relatedObjects != null && relatedObjects!!.relatesToTeam(teamId)
    }

    /**
     * Equality covers 11 fields. The publish date, the HQ DVR flag and relatedObjects are left
     * out, so two copies that differ only there are equal. id, title, guid and slug are compared
     * through their getters, so a null value and an empty value match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HighlightModel

        if (mContentTags != other.mContentTags) return false
        if (mVideoDate != other.mVideoDate) return false
        if (mVideoDuration != other.mVideoDuration) return false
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
     * Combines the same values that equals compares, each step as 31 * result plus the value's
     * hash, with null counting as 0. The duration enters as its value converted with toInt().
     */
    override fun hashCode(): Int {
        var result = mContentTags?.hashCode() ?: 0
        result = 31 * result + (mVideoDate?.hashCode() ?: 0)
        result = 31 * result + mVideoDuration.duration.toInt()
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
        mContentTags = source.getContentTags().toMutableList()
        mVideoDate = source.getVideoDate()
        // A missing duration becomes VideoDuration(0), which keeps mVideoDuration non-null.
        mVideoDuration = source.getVideoDuration() ?: VideoDuration(0)
        mHighQualityUrl = source.highQualityUrl
        mId = source.id
        mTitle = source.title
        mVideoDescription = source.videoDescription
        mVideoGuid = source.videoGuid
        mVideoThumbnailUrl = source.videoThumbnailUrl
        mVideoUrl = source.videoUrl
        mSlug = source.slug
        mPublishDate = source.getPublishDate()
        (source as? IRelatableVideo)?.let { relVideo ->
            hqDvrTagged = relVideo.getIsHqDvrTagged()
            relatedObjects = relVideo.relatedObjects
        }

    }

}
