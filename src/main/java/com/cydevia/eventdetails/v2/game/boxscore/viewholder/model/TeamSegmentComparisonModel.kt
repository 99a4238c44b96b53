/*
 * One row comparing a stat between the away and home teams, used in the baseball, football,
 * basketball and hockey box score lists. The stat name and sub-stat flag make up its identity, and
 * the two values are its content.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.sportcaster.SportCaster

class TeamSegmentComparisonModel(val statName: String, val awayValue: String, val homeValue: String, val isSubStat: Boolean) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem, FootballBoxScoreAdapter.IFootballBoxScoreItem, BasketballBoxScoreAdapter.IBasketballBoxScoreItem, HockeyBoxScoreAdapter.IHockeyBoxScoreItem {
    /**
     * Turns the string resource into text through the SportCaster instance when the row is built,
     * so statName holds plain text for later comparisons.
     */
    internal constructor(@StringRes statNameResId: Int, awayValue: String, homeValue: String, isSubStat: Boolean) : this(SportCaster.getInstance().getString(statNameResId), awayValue, homeValue, isSubStat)

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Checking isSubStat keeps a sub-stat separate from a top-level stat that has the same
        // name.
        return other is TeamSegmentComparisonModel && statName == other.statName && isSubStat == other.isSubStat
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return awayValue == (other as TeamSegmentComparisonModel).awayValue && homeValue == other.homeValue
    }
}
