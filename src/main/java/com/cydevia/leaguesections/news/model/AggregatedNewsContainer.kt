/*
 * Holds a response whose "data" node carries arena and team headline lists plus related videos.
 * Fields map by their JSON keys and have private setters, so callers only read them.
 */
package com.cydevia.leaguesections.news.model

import com.cydevia.common.video.model.RelatableVideos
import com.google.gson.annotations.SerializedName

/**
 * Container around a list of news items aggregated from arena and team news sources
 */
class AggregatedNewsContainer {
    @SerializedName("data")
    var aggregatedNews: Content? = null
        private set

    inner class Content : IVideoContentProvider {
        @SerializedName("arenaNews")
        var arenaNewsList: List<ArenaNewsHeadline>? = null
            private set

        @SerializedName("teamNews")
        var teamNewsList: List<TeamNewsHeadline>? = null
            private set

        /**
         * This field has no annotation, so the field name itself is the JSON key.
         */
        private var videos: RelatableVideos? = null
        override fun getVideos(): RelatableVideos? {
            return videos
        }
    }
}
