/*
 * Wraps one skater's goal total as a hockey stats list item placed in the table given by the id.
 * The player identity comes from PlayerCommonStats. Diffing matches items by playerId and compares
 * only the goal count.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class HockeyPlayerGoalsStats (
    private val sportsTableLayoutManagerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IHockeyStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId

    /**
     * Only the first stats entry is read. A missing list, entry, assets or skater block yields 0
     * goals.
     */
    val goals = player.playerStats?.firstOrNull()?.assets?.hockeySkater?.goals ?: 0

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeyPlayerGoalsStats && playerId == other.playerId
    }
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast relies on areItemsSame having matched the type first. Any other type
        // would throw ClassCastException.
        other as HockeyPlayerGoalsStats
        return goals == other.goals
    }
}
