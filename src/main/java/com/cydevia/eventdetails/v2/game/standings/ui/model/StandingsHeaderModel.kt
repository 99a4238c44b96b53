/*
 * Holds the header row with both team logos and the league description, shared by the four sports'
 * stats lists.
 */
package com.cydevia.eventdetails.v2.game.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class StandingsHeaderModel(val leftLogo: String?, val rightLogo: String?, val leagueDesc: String) : IBaseballStatsItem, IFootballStatsItem, IBasketballStatsItem,
        IHockeyStatsItem {
    /**
     * Any header matches any other header, so two headers in one list count as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is StandingsHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Precondition: other must be a StandingsHeaderModel, which areItemsSame establishes; a
        // null or other item makes this cast throw.
        other as StandingsHeaderModel
        return (leftLogo == other.leftLogo
                && rightLogo == other.rightLogo
                && leagueDesc == other.leagueDesc)
    }

}
