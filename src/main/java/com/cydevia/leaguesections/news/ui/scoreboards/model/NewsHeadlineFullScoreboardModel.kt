/*
 * Combines a news headline, its game scoreboard and the CTA built by the base class into one list
 * item. Identity follows the headline alone. Contents are equal only when the headline contents,
 * the scoreboard identity, the scoreboard contents and the CTA all match, and the checks run in
 * that order.
 */
package com.cydevia.leaguesections.news.ui.scoreboards.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

/**
 * Headline with an associated game scoreboard and an optional watch CTA.
 */
class NewsHeadlineFullScoreboardModel(
    val headline: NewsHeadline,
    eventData: EventData?,
    scoreboardEvent: BaseScoreboardEvent
) : BaseNewsFullScoreboardModel(scoreboardEvent, eventData) {

    /**
     * Returns false for null or for any other item type.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        (other as? NewsHeadlineFullScoreboardModel)?.let { otherModel ->
            return headline.areItemsSame(otherModel.headline)
        }
        return false
    }

    /**
     * Each nested check stops at the first difference and falls through to false.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        (other as? NewsHeadlineFullScoreboardModel)?.let { otherModel ->
            if (headline.areContentsSame(otherModel.headline)) {
                if (scoreboardEvent.areItemsSame(otherModel.scoreboardEvent)) {
                    if (scoreboardEvent.areContentsSame(otherModel.scoreboardEvent)) {
                        // Safe calls make two missing CTAs compare equal, because null equals
                        // null. Titles are compared as strings, so different CharSequence types
                        // holding the same text still match.
                        return this.watchCTA?.title?.toString() == otherModel.watchCTA?.title?.toString()
                                && this.watchCTA?.eventData?.id == otherModel.watchCTA?.eventData?.id
                    }
                }
            }
        }
        return false
    }

    companion object {
        fun build(      /* Headline */
            headline: NewsHeadline,
            /* Scoreboard */
            scoreboardEvent: BaseScoreboardEvent,
            // CTA info if exists
            eventData: EventData?
        ): NewsHeadlineFullScoreboardModel {
            // build takes the scoreboard before the event data, but the constructor takes the
            // event data second, so the arguments are reordered here.
            return NewsHeadlineFullScoreboardModel(headline, eventData, scoreboardEvent)
        }
    }
}
