package com.cydevia.eventdetails.v2.game.odds.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.SportsLineHelper
import com.cydevia.eventdetails.v2.game.odds.ui.adapters.IOddsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem

class SportsLinePromoModel(
    leagueId: Int,
    gameAbbr: String
) : IOddsItem, IPreviewItem {

    private val trackingTag = "SL19_lk_cydevia_mobilegameforecast"

    /**
     * Built once at construction from the league, game abbreviation and fixed tracking tag.
     */
    val sportsLineUrl: String = SportsLineHelper.buildGameForecastUrl(
        leagueId,
        gameAbbr,
        trackingTag
    )

    /**
     * Any two promos count as one list item, and since contents always match, the row is never
     * rebound after its first bind.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // If other is of the same class type, we can consider their identity equivalent as it's just
        // a ui model
        return other is SportsLinePromoModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Contents are always the same
        return true
    }
}
