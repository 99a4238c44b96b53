/*
 * Wraps one goalie's goals-against total as a hockey stats list item placed in the table given by
 * the id. The player identity comes from PlayerCommonStats. Diffing matches items by playerId and
 * compares only goalsAgainst.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class HockeyPlayerGoalsAgainstStats(
    private val sportsTableLayoutManagerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IHockeyStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId

    /**
     * Construction requires the first stats entry to carry a goalie block of type HockeyGoalie.
     * Unlike the safe calls before it, the plain cast throws if anything along that path is null
     * or of another type. Only a null goalsAgainst inside the block falls back to 0.
     */
    val goalsAgainst = (player.playerStats?.firstOrNull()?.assets?.goalie as HockeyGoalie).goalsAgainst ?: 0

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeyPlayerGoalsAgainstStats && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast assumes areItemsSame has already matched the type.
        other as HockeyPlayerGoalsAgainstStats
        return goalsAgainst == other.goalsAgainst
    }
}
