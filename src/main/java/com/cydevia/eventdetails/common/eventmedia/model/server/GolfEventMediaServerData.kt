/*
 * Golf version of the media payload: event-level previews, recaps and stories plus videos; every
 * field is nullable.
 */
package com.cydevia.eventdetails.common.eventmedia.model.server

import com.cydevia.common.video.model.VideoModel
import com.cydevia.news.article.model.Article
import com.google.gson.annotations.SerializedName

data class GolfEventMediaServerData(

    val eventPreviews: List<Article>? = null,
    val eventRecaps: List<Article>? = null,
    val eventStories: List<Article>? = null,
    val videos: VideoModel? = null,

    @SerializedName("gameStories")
    val gameStories: List<Article>? = null

)
