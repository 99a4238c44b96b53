/*
 * Wraps one stats player as a table row showing skater points, tied to a table id for the table
 * layout manager. The diff callbacks match rows by player id, then compare only the points value.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

/**
 * Model for hockey skater points stats
 */
class HockeyPlayerPointsStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IHockeyStatsItem, ITableLayoutItem {

    /**
     * Reads only the first playerStats entry; a null or empty list, or any missing step on the
     * path, gives 0.
     */
    val points: Int = player.playerStats?.firstOrNull()?.assets?.hockeySkater?.points ?: 0

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    override fun areItemsSame(other: IDiffCompare?) = other is HockeyPlayerPointsStats &&
            playerId == other.playerId

    override fun areContentsSame(other: IDiffCompare?) = this.points ==
            (other as HockeyPlayerPointsStats).points
}
