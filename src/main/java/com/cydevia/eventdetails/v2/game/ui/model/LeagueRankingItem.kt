/*
 * A stats-list row comparing the away and home league rankings for one labelled stat. It is diffed
 * by the label resource and by both rankings.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import androidx.annotation.ColorInt
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class LeagueRankingItem(val rankLabelIdRes: Int, val awayRanking: TeamRanking, val homeRanking: TeamRanking,
                        val firstRankingItem: Boolean = false) : IBaseballStatsItem, IFootballStatsItem,
    IBasketballStatsItem, IHockeyStatsItem
{
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LeagueRankingItem && this.rankLabelIdRes == other.rankLabelIdRes
    }

    // Expects other to be a LeagueRankingItem, since the cast throws otherwise. Rankings compare
    // through TeamRanking's data-class equals on teamColor, rank and statValue. firstRankingItem
    // is not compared, so a change to that flag alone reports unchanged content.
    override fun areContentsSame(other: IDiffCompare): Boolean {
        (other as LeagueRankingItem).apply {
            return this@LeagueRankingItem.awayRanking == this.awayRanking &&
                    this@LeagueRankingItem.homeRanking == this.homeRanking
        }
    }

    data class TeamRanking(@ColorInt val teamColor:Int, val rank: Int, val statValue: String)
}
