package com.cydevia.eventdetails.common.eventmedia.model

import com.cydevia.common.news.ArticleInterface
import com.cydevia.common.video.VideoOnDemandInterface

/**
 * The media data of an event: articles and videos.
 */
interface IEventMediaDataModel {
    /**
     * Never null. The models shown substitute an empty list when no videos were supplied, so
     * hasVideos is false exactly when this list is empty.
     */
    val videos: List<VideoOnDemandInterface>

    /**
     * Whether the list of videos is a fallback or not.
     */
    val videosAreFallback: Boolean

    /**
     * Whether the data model has a preview news article.
     */
    fun hasPreview(): Boolean

    /**
     * Whether the data model has a recap news article.
     */
    fun hasRecap(): Boolean

    /**
     * Whether the data model has blogs.
     */
    fun hasBlogs(): Boolean

    /**
     * Whether the data model has videos or not.
     */
    fun hasVideos(): Boolean

    /**
     * Provides the preview or recap article data (preference is recap over preview).
     * Can return null if no articles exist.
     */
    val previewRecap: ArticleInterface?
    /**
     * Provides the first blog article or null if none exist.
     */
    val blog: ArticleInterface?

    /**
     * Highlight clips of the event, shown by the older game details screens. The event media feed
     * carries none, so the models list none.
     */
    val highlights: List<VideoOnDemandInterface> get() = emptyList()

    fun hasHighlights(): Boolean = highlights.isNotEmpty()
}
