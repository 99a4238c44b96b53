/*
 * Pairs a top headline with a scoreboard event and optional event data, and gives a diffing list
 * its identity and content checks. Rows match only when the other row is the same model type with
 * the same top headline. Contents match when the headline contents, the scoreboard event and the
 * base class's watch CTA title and event id all agree.
 */
package com.cydevia.leaguesections.news.ui.scoreboards.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.model.NewsTopHeadline
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

class NewsTopHeadlineFullScoreboardModel(val topHeadline: NewsTopHeadline, eventData: EventData?, scoreboardEvent: BaseScoreboardEvent) : BaseNewsFullScoreboardModel(scoreboardEvent, eventData) {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other !is NewsTopHeadlineFullScoreboardModel) return false
        return topHeadline.areItemsSame(other.topHeadline)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Relies on other being the same model type, as areItemsSame checks first; the unchecked
        // cast throws for any other type.
        val otherModel = other as NewsTopHeadlineFullScoreboardModel
        return topHeadline.areContentsSame(otherModel.topHeadline) &&
                scoreboardEvent.areItemsSame(otherModel.scoreboardEvent) &&
                scoreboardEvent.areContentsSame(otherModel.scoreboardEvent) &&
                watchCTA?.title?.toString() == otherModel.watchCTA?.title?.toString() &&
                watchCTA?.eventData?.id == otherModel.watchCTA?.eventData?.id
    }

    companion object {
        /**
         * Argument order differs from the constructor, which takes eventData before
         * scoreboardEvent.
         */
        fun build(topHeadline: NewsTopHeadline, scoreboardEvent: BaseScoreboardEvent, eventData: EventData?): NewsTopHeadlineFullScoreboardModel {
            return NewsTopHeadlineFullScoreboardModel(topHeadline, eventData, scoreboardEvent)
        }
    }
}
