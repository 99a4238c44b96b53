/*
 * Wraps one skater's plus-minus value as a hockey stats list item placed in the table given by the
 * id. The player identity comes from PlayerCommonStats. Diffing matches items by playerId and
 * compares only plusMinus.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class HockeyPlayerPlusMinusStats (
    private val sportsTableLayoutManagerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IHockeyStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId

    /**
     * Only the first stats entry is read. A missing value becomes 0, the same as an even rating,
     * so a diff cannot tell an absent value from a real zero.
     */
    val plusMinus = player.playerStats?.firstOrNull()?.assets?.hockeySkater?.plusMinusRatio ?: 0

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeyPlayerPlusMinusStats && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast relies on areItemsSame having matched the type first. Any other type
        // would throw ClassCastException.
        other as HockeyPlayerPlusMinusStats
        return plusMinus == other.plusMinus
    }
}
