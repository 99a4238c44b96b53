/*
 * Wraps one stats player as a table row for goalie wins, tied to a table id for the table layout
 * manager. Rows with the same player id are the same item, and only a change in wins marks its
 * content as changed.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

/**
 * Model for hockey goalie wins stats
 */
class HockeyPlayerWinsStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IHockeyStatsItem, ITableLayoutItem {

    /**
     * Taken from the goalie assets of the first playerStats entry; a null wins count shows as 0.
     */
    val wins: Int = (player.playerStats?.firstOrNull()?.assets?.goalie as HockeyGoalie).wins ?: 0

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    override fun areItemsSame(other: IDiffCompare?) = other is HockeyPlayerWinsStats &&
            playerId == other.playerId

    override fun areContentsSame(other: IDiffCompare?) = this.wins ==
            (other as HockeyPlayerWinsStats).wins
}
