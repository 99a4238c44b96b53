/*
 * Wraps a response whose "data" node holds player headlines and related videos, in the same shape
 * as the team and aggregated containers; setters are private, so outside code only reads them.
 */
package com.cydevia.leaguesections.news.model

import com.cydevia.common.video.model.RelatableVideos
import com.google.gson.annotations.SerializedName

class PlayerNewsContainer {
    @SerializedName("data")
    var aggregatedNews: Content? = null
        private set

    inner class Content : IVideoContentProvider {
        @SerializedName("playerNews")
        var playerNewsList: List<PlayerNewsHeadline>? = null
            private set

        private var videos: RelatableVideos? = null
        override fun getVideos(): RelatableVideos? {
            return videos
        }
    }
}
