/*
 * Builds the golf form of IEventMediaDataModel from a GolfEventMediaServerModel, keeping event
 * previews, recaps and stories in place of game ones. build copies those lists and reorders the
 * videos. The has checks and getters read them afterwards, with null lists counting as empty.
 */
package com.cydevia.eventdetails.common.eventmedia.model

import com.cydevia.common.news.ArticleInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoOnDemandInterfaceDateComparator
import com.cydevia.eventdetails.common.eventmedia.model.server.GolfEventMediaServerModel
import com.cydevia.news.article.model.Article

data class GolfEventMediaModel(
    val eventPreviews: List<Article>?,
    val eventRecaps: List<Article>?,
    val eventStories: List<Article>?,
    val videoList: List<VideoOnDemandInterface>?,
    override val videosAreFallback: Boolean = false
) : IEventMediaDataModel {

    /**
     * Falls back to an empty list, so videos is never null even when build found no videos.
     */
    override val videos = videoList ?: listOf()

    override fun hasPreview(): Boolean {
        return !eventPreviews.isNullOrEmpty()
    }

    override fun hasRecap(): Boolean {
        return !eventRecaps.isNullOrEmpty()
    }

    override fun hasBlogs(): Boolean {
        return !eventStories.isNullOrEmpty()
    }

    override fun hasVideos(): Boolean {
        return videos.isNotEmpty()
    }

    override val previewRecap: ArticleInterface? get() {
        // With recaps [r1, r2] the result is r1, whatever the previews hold. With no recaps it is
        // the first preview.
        return eventRecaps?.firstOrNull() ?: eventPreviews?.firstOrNull()
    }

    override val blog: ArticleInterface? get() {
        return eventStories?.firstOrNull()
    }

    companion object {
        fun build(server: GolfEventMediaServerModel?): GolfEventMediaModel {
            // Videos end up in the reverse of the VideoOnDemandInterfaceDateComparator order.
            // videosAreFallback keeps its false default.
            val videos = server?.data?.videos?.videos?.sortedWith(
                VideoOnDemandInterfaceDateComparator()
            )?.reversed()

            return GolfEventMediaModel(
                eventPreviews = server?.data?.eventPreviews,
                eventRecaps = server?.data?.eventRecaps,
                eventStories = server?.data?.eventStories,
                videoList = videos
            )
        }
    }
}
