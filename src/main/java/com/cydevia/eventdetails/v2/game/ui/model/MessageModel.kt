/*
 * A list row carrying a single integer message, shared by several plays, stats and lineup
 * adapters. For diffing, two rows are the same item when their message values are equal. Content
 * always counts as unchanged, so a matched row is never redrawn because of a content change.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.IBaseballLineupItem
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter

class MessageModel(val message: Int) :
    BaseballPlaysAdapter.IBaseballPlayItem,
    FootballPlaysAdapter.IFootballPlayItem,
    IBaseballStatsItem,
    IBaseballLineupItem,
    IFootballStatsItem,
    IBasketballStatsItem,
    IHockeyStatsItem, SoccerPlaysAdapter.ISoccerPlaysItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other !is MessageModel) return false
        return other.message == message
    }

    /**
     * The only field already decides identity in areItemsSame, so nothing is left to compare.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}
