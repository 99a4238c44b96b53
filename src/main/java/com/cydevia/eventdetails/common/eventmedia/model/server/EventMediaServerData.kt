/*
 * Gson model for one event's media payload: lists of previews, recaps and stories as Article
 * lists, plus a VideoModel; missing keys leave fields null.
 */
package com.cydevia.eventdetails.common.eventmedia.model.server

import com.cydevia.common.video.model.VideoModel
import com.cydevia.news.article.model.Article
import com.google.gson.annotations.SerializedName

data class EventMediaServerData (

    val gamePreviews: List<Article>? = null,
    val gameRecaps: List<Article>? = null,
    val videos: VideoModel? = null,

    @SerializedName("gameStories")
    val gameStories: List<Article>? = null

)
