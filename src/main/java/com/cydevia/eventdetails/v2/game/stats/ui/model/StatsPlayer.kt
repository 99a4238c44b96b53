/*
 * One player row in a stats table, linked to its table through the id exposed by ITableLayoutItem.
 * The same player appearing in two tables counts as two separate items, since identity combines
 * player id with table id.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class StatsPlayer(
    private val sportsTableLayoutManagerTableId: Int,
    val playerId: Int,
    val playerDescription: CharSequence,
    val playerFullName: String?
) : IFootballStatsItem, IBaseballStatsItem, IBasketballStatsItem, IHockeyStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId


    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is StatsPlayer
                && playerId == other.playerId
                && sportsTableLayoutManagerTableId == other.sportsTableLayoutManagerTableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Compares description text only, so span styling and playerFullName changes are not
        // detected; other must be a StatsPlayer or the cast throws ClassCastException.
        other as StatsPlayer
        return playerDescription.toString() == other.playerDescription.toString()
    }

}
