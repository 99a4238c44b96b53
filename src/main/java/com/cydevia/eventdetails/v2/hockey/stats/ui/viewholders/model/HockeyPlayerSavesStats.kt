/*
 * Wraps one stats player as a table row for a goalie's save percentage, tied to a table id for the
 * table layout manager. The diff callbacks match rows by player id, then compare the save
 * percentage alone.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

/**
 * Model for hockey saves stats
 */
class HockeyPlayerSavesStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IHockeyStatsItem, ITableLayoutItem {

    /**
     * Typed Any, so it holds either the goalie's savePercentage or the Int 0 when that is null;
     * areContentsSame compares these values with equals.
     */
    val savePercentage: Any = (player.playerStats?.firstOrNull()?.assets?.goalie as HockeyGoalie).savePercentage ?: 0

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    override fun areItemsSame(other: IDiffCompare?) = other is HockeyPlayerSavesStats &&
            playerId == other.playerId

    override fun areContentsSame(other: IDiffCompare?) = this.savePercentage ==
            (other as HockeyPlayerSavesStats).savePercentage
}
