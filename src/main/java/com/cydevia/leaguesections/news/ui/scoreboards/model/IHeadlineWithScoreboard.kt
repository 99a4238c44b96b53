package com.cydevia.leaguesections.news.ui.scoreboards.model

import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

/**
 * For Top Headlines that have an associated game scoreboard, this Module Item can handle retrieving its data
 */
interface IHeadlineWithScoreboard {
    /**
     * Nullable so that implementers can report having no scoreboard.
     */
    fun getHeadlineScoreboard(): BaseScoreboardEvent?
}
