/*
 * Pairs a news hero headline with a scoreboard event and optional event data, and supplies the
 * checks a diffing list uses to match and compare rows. Row identity follows the headline alone.
 * Content equality also requires the same scoreboard event and the same watch CTA, which comes
 * from the base class.
 */
package com.cydevia.leaguesections.news.ui.scoreboards.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

class NewsHeroFullScoreboardModel(val headline: NewsHero, eventData: EventData?, scoreboardEvent: BaseScoreboardEvent) : BaseNewsFullScoreboardModel(scoreboardEvent, eventData) {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other !is NewsHeroFullScoreboardModel) return false
        return headline.areItemsSame(other.headline)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Expects other to be this same model type, normally after areItemsSame returned true; the
        // unchecked cast throws otherwise.
        val otherModel = other as NewsHeroFullScoreboardModel
        // CTA titles are compared by their text through toString, and a CTA missing on both sides
        // counts as equal because both null chains give null.
        return headline.areContentsSame(otherModel.headline) &&
                scoreboardEvent.areItemsSame(otherModel.scoreboardEvent) &&
                scoreboardEvent.areContentsSame(otherModel.scoreboardEvent) &&
                watchCTA?.title?.toString() == otherModel.watchCTA?.title?.toString() &&
                watchCTA?.eventData?.id == otherModel.watchCTA?.eventData?.id
    }

    companion object {
        fun build(headline: NewsHero, scoreboardEvent: BaseScoreboardEvent, eventData: EventData?): NewsHeroFullScoreboardModel {
            return NewsHeroFullScoreboardModel(headline, eventData, scoreboardEvent)
        }
    }
}
