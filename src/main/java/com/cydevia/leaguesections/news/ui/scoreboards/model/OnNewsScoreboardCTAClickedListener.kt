package com.cydevia.leaguesections.news.ui.scoreboards.model

import com.cydevia.data.video.model.EventData

/**
 * Interface to notify that the watch CTA attached to a news story's scoreboard was clicked
 */
interface OnNewsScoreboardCTAClickedListener {
    /**
     * The game title is passed with the event data for tracking.
     */
    fun onNewsScoreboardCTAClicked(eventData: EventData, gameTitleForTracking: String?)
}
