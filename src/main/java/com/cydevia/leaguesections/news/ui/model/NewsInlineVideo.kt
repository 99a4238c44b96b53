/*
 * Wraps an optional RelatableVideo so it can sit in the news list while still acting as a video.
 * Most properties read through to the wrapped video on every call and fall back to an empty
 * string, false or an empty list when there is no video. Duration, date, tags and age are captured
 * once at construction, so later changes on the video don't show up in them. Diffing matches items
 * by id and compares only the fields shown to the user.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.RelatedObjects
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.utils.Utils
import java.util.Date

/**
 * Wrapper model to include a Video in the news stream
 * This should be the same as a RelatableVideo but implement the INewsListItem
 */
class NewsInlineVideo(val video: RelatableVideo? = null): INewsListItem, VideoOnDemandInterface, IRelatableVideo {
    /**
     * Null when there is no video or it has no date. Otherwise the date's milliseconds are turned
     * into seconds before the elapsed-time call, for example 1,700,000,000,000 ms becomes
     * 1,700,000,000.
     */
    val age: String?
    override var relatedObjects: RelatedObjects? = video?.relatedObjects
    /**
     * A zero-length duration stands in for a missing video, so getVideoDuration never returns
     * null.
     */
    private val videoDuration: VideoDuration = video?.getVideoDuration() ?: VideoDuration(0L)
    private val videoDate: Date? = video?.getVideoDate()
    private val contentTags: List<String>? = video?.getContentTags()

    /**
     * With no video the id is an empty string, so two video-less wrappers count as the same item
     * in areItemsSame.
     */
    override val id: String get() = video?.id.orEmpty()
    override val title: String get() = video?.title.orEmpty()
    override val videoDescription: String? get() = video?.videoDescription
    override val videoGuid: String get() = video?.videoGuid.orEmpty()
    override val videoThumbnailUrl: String? get() = video?.videoThumbnailUrl
    override val videoUrl: String? get() = video?.videoUrl
    override val highQualityUrl: String? get() = video?.highQualityUrl
    override val slug: String get() = video?.slug.orEmpty()
    override fun getIsHqDvrTagged(): Boolean = video?.isHqDvrTagged() ?: false
    override fun isRelatedToTeam(teamId: String?): Boolean = video?.isRelatedToTeam(teamId) ?: false
    override fun getRelatedTeamsIds(): List<String> = video?.getRelatedTeamsIds() ?: emptyList()
    override fun getVideoDuration(): VideoDuration = videoDuration
    override fun getVideoDate(): Date? = videoDate
    override fun getContentTags(): List<String> = contentTags.orEmpty()
    override fun getPublishDate(): Long? = video?.getPublishDate()

    init {
        // Elapsed time is computed from the video date in seconds
        age = video?.getVideoDate()?.let { Utils.getElapsedTime(it.time / 1000L) }
    }

    /**
     * Only another NewsInlineVideo can match, and identity depends on the id alone.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is NewsInlineVideo && this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        val otherVideo = other as NewsInlineVideo
        // URLs, tags, slug and related objects are not compared, so a change to only those fields
        // doesn't count as a content change.
        return this.title == otherVideo.title
            && this.videoDescription == otherVideo.videoDescription
            && this.getVideoDuration() == otherVideo.getVideoDuration()
            && this.getVideoDate() == otherVideo.getVideoDate()
            && this.videoGuid == otherVideo.videoGuid
    }

    /**
     * Returns the wrapped video as its on-demand interface, or null if the wrapper was built
     * without one.
     */
    fun getVideo(): VideoOnDemandInterface? {
        return video
    }
}
