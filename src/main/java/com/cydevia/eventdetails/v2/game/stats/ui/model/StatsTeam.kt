/*
 * Team row in a stats table that carries only its table id; a row is identified by that id alone
 * and its contents always compare equal, so diffing never reports it as changed.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class StatsTeam(
    private val sportsTableLayoutManagerTableId: Int
) : IFootballStatsItem, IBaseballStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is StatsTeam
                && sportsTableLayoutManagerTableId == other.sportsTableLayoutManagerTableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}
