/*
 * A promo row that carries only a stream URL. It is typed so it can sit in preview lists,
 * football, basketball, baseball and hockey play lists, and soccer summary and preview lists.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

class FuboPromoModel(val streamUrl: String) : IPreviewItem, FootballPlaysAdapter.IFootballPlayItem,
        BasketballPlaysAdapter.IBasketballPlayItem, BaseballPlaysAdapter.IBaseballPlayItem,
        HockeyPlaysAdapter.IHockeyPlayItem, ISummaryItem, ISoccerPreviewItem {

    /**
     * The stream URL alone is the identity, so rows with different URLs are different items.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is FuboPromoModel && streamUrl == other.streamUrl
    }

    /**
     * streamUrl is the only field and areItemsSame has already matched it, so content is always
     * reported equal.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
