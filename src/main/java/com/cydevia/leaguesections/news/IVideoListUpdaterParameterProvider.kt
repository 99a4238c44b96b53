/*
 * Receives a news video list together with the adapter that shows it, in a single call.
 */
package com.cydevia.leaguesections.news

import com.cydevia.leaguesections.news.ui.adapters.NewsVideoListAdapter
import com.cydevia.leaguesections.news.ui.model.NewsVideoList

interface IVideoListUpdaterParameterProvider {

    fun setVideoListParameters(
        newsVideoList: NewsVideoList,
        videoListAdapter: NewsVideoListAdapter
    )

}
