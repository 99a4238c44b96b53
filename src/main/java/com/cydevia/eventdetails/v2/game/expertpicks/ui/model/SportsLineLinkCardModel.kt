/*
 * Models a card that links to an external picks page for one game and can appear in expert-picks,
 * preview and recap lists. The URL is recomputed on each read from the league id, the game
 * abbreviation and a fixed tracking tag. Any two instances count as the same item, and content
 * equality compares only the game abbreviation.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.SportsLineHelper
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewRecapItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem

class SportsLineLinkCardModel(private val leagueId: Int, private val gameAbbr: String) :
    IExpertPicksItem,
    IPreviewRecapItem,
    ISoccerPreviewItem,
    ISoccerRecapItem {

    private val trackingTag = "SL24_lk_cydevia_sportsappexpertpicks"

    val sportsLineUrl: String get() {
        // Without a game abbreviation the getter returns an empty string before it checks the
        // league.
        if (gameAbbr.isEmpty())
            return ""
        // league 23 links to a fixed page instead of a game forecast
        return if (leagueId == 23) {
            "https://www.picks-site.example/ucl?ttag=$trackingTag"
        } else
            SportsLineHelper.buildGameForecastUrl(leagueId, gameAbbr, trackingTag)
    }

    override fun areContentsSame(item: IDiffCompare): Boolean =
        item is SportsLineLinkCardModel && item.gameAbbr == gameAbbr

    override fun areItemsSame(item: IDiffCompare): Boolean = item is SportsLineLinkCardModel
}
