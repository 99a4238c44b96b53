/*
 * Base for news list items that pair a scoreboard event with an optional watch CTA. Subclasses
 * supply the diff checks.
 */
package com.cydevia.leaguesections.news.ui.scoreboards.model

import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

/**
 * Base model used when displaying a headline with an associated sub-module Item.
 */
abstract class BaseNewsFullScoreboardModel(
    val scoreboardEvent: BaseScoreboardEvent,
    eventData: EventData?
) : INewsListItem, IHeadlineWithScoreboard {
    /**
     * Built once at construction. It is null when there is no event data or when
     * NewsScoreboardCTA.build declines to create one.
     */
    val watchCTA: NewsScoreboardCTA? = eventData?.let { data -> NewsScoreboardCTA.build(data) }

    override fun getHeadlineScoreboard(): BaseScoreboardEvent? {
        return this.scoreboardEvent
    }

    /**
     * The league comes from the scoreboard event's leagueCode.
     */
    fun getLeagueInt(): Int {
        return this.scoreboardEvent.leagueCode
    }
}
