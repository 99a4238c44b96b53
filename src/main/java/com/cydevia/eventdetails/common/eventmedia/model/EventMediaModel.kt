/*
 * Turns an EventMediaServerModel into an IEventMediaDataModel. build copies the preview, recap and
 * story lists and reorders the videos. The has checks and getters then read those lists, treating
 * a null list like an empty one.
 */
package com.cydevia.eventdetails.common.eventmedia.model

import com.cydevia.common.news.ArticleInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoOnDemandInterfaceDateComparator
import com.cydevia.eventdetails.common.eventmedia.model.server.EventMediaServerModel
import com.cydevia.news.article.model.Article

data class EventMediaModel(
    val gamePreviews: List<Article>?,
    val gameRecaps: List<Article>?,
    val gameStories: List<Article>?,
    val videoList: List<VideoOnDemandInterface>?,
    override val videosAreFallback: Boolean = false
) : IEventMediaDataModel {

    /**
     * A null videoList becomes an empty list, so hasVideos and readers of videos never handle
     * null.
     */
    override val videos = videoList ?: listOf()

    override fun hasPreview(): Boolean {
        return !gamePreviews.isNullOrEmpty()
    }

    override fun hasRecap(): Boolean {
        return !gameRecaps.isNullOrEmpty()
    }

    override fun hasBlogs(): Boolean {
        return !gameStories.isNullOrEmpty()
    }

    override fun hasVideos(): Boolean {
        return videos.isNotEmpty()
    }

    override val previewRecap: ArticleInterface? get() {
        // A recap wins over a preview: a null or empty recap list falls through to the first
        // preview, and the result is null if that is missing too.
        return gameRecaps?.firstOrNull() ?: gamePreviews?.firstOrNull()
    }

    override val blog: ArticleInterface? get() {
        return gameStories?.firstOrNull()
    }

    companion object {
        fun build(server: EventMediaServerModel?): EventMediaModel {
            // Sorting with the date comparator and then reversing gives the comparator's order
            // backwards. A null anywhere in the server chain leaves videoList null, and
            // videosAreFallback stays false.
            val videos = server?.data?.videos?.videos?.sortedWith(
                VideoOnDemandInterfaceDateComparator()
            )?.reversed()

            return EventMediaModel(
                gamePreviews = server?.data?.gamePreviews,
                gameRecaps = server?.data?.gameRecaps,
                gameStories = server?.data?.gameStories,
                videoList = videos
            )
        }
    }
}
