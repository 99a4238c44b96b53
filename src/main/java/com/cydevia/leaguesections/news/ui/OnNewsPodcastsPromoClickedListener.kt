package com.cydevia.leaguesections.news.ui

import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel

/**
 * Listener for click on podcast item or "See More" button
 */
interface OnNewsPodcastsPromoClickedListener {
    /**
     * Callbacks for tapping one podcast or the "See More" button.
     */
    fun onPodcastItemClicked(podcastModel: PodcastModel)
    fun onSeeMoreClicked()
}
