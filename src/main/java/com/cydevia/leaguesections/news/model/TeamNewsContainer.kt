/*
 * Wraps a response whose "data" node holds only team headlines plus related videos, using the same
 * teamNews key that AggregatedNewsContainer reads; setters are private, so callers only read.
 */
package com.cydevia.leaguesections.news.model

import com.cydevia.common.video.model.RelatableVideos
import com.google.gson.annotations.SerializedName

/**
 * Container around a list of team news items
 */
class TeamNewsContainer {
    @SerializedName("data")
    var aggregatedNews: Content? = null
        private set

    inner class Content : IVideoContentProvider {
        @SerializedName("teamNews")
        var teamNewsList: List<TeamNewsHeadline>? = null
            private set

        private var videos: RelatableVideos? = null
        override fun getVideos(): RelatableVideos? {
            return videos
        }
    }
}
