/*
 * Holds one goalie's stat line as display strings, each formatted once at construction from an
 * optional HockeyStats; a null stats object still yields every field.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper.Companion.dashIfNullOrEmpty
import com.cydevia.eventdetails.v2.game.model.playerstats.HockeyStats
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.utils.StringUtils

class HockeyGoalieStatsModel(
    val id: String,
    playerStats: HockeyStats?
) : HockeyBoxScoreAdapter.IHockeyBoxScoreItem {

    val shotsAgainst = dashIfNullOrEmpty(playerStats?.shotsAgainst)
    val goalsAgainst = dashIfNullOrEmpty(playerStats?.goalsAgainst)
    val saves = dashIfNullOrEmpty(playerStats?.saves)
    /**
     * Save percentage and time on ice first go through the StringUtils leading-zero helpers, then
     * through dashIfNullOrEmpty like the other fields.
     */
    val savePercentage = dashIfNullOrEmpty(StringUtils.removeLeadingZerosFromNumber(playerStats?.savePercentage))
    val timeOnIce = dashIfNullOrEmpty(StringUtils.removeLeadingZerosFromTime(playerStats?.timeOnIce))

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return if (other !is HockeyGoalieStatsModel) {
            false
        } else(id == other.id)
    }

    /**
     * Compares the formatted strings, not the raw stats; the unchecked cast assumes areItemsSame
     * already matched the type.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as HockeyGoalieStatsModel
        return shotsAgainst == other.shotsAgainst
            && goalsAgainst == other.goalsAgainst
            && saves == other.saves
            && savePercentage == other.savePercentage
            && timeOnIce == other.timeOnIce
    }
}
