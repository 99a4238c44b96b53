/*
 * Turns one player's defensive stats into display strings at construction, so each value is
 * computed once and later diffed by value. A missing player or stat becomes "0" for sacks,
 * interceptions and forced fumbles. The combined tackles/assists string and the touchdown string
 * come from FootballBoxscoreUiHelper.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class DefensePlayerStatsModel(
    val id: String?,
    playerStats: Player?
): FootballBoxScoreAdapter.IFootballBoxScoreItem {
    /**
     * The helper receives both values, either of which may be null, and decides how they are
     * joined.
     */
    val tacklesAndAssists = FootballBoxscoreUiHelper.buildTacklesAndAssists(
        playerStats?.defensive?.tackles, playerStats?.defensive?.assists
    )
    val sacks = playerStats?.defensive?.sacks ?: "0"
    val interceptions = playerStats?.defensive?.interceptions ?: "0"
    val forcedFumbles = playerStats?.defensive?.forcedFumbles ?: "0"
    val touchDowns = FootballBoxscoreUiHelper.buildDefensiveTouchDowns(
        playerStats?.defensive?.interceptionTouchDowns,
        playerStats?.defensive?.fumbleReturnTouchDowns
    )

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is DefensePlayerStatsModel && this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // All five display strings are compared, so a change in any stat redraws the row. The cast
        // expects a DefensePlayerStatsModel.
        val model = other as DefensePlayerStatsModel
        return this.tacklesAndAssists == model.tacklesAndAssists
                && this.sacks == model.sacks
                && this.interceptions == model.interceptions
                && this.forcedFumbles == model.forcedFumbles
                && this.touchDowns == model.touchDowns
    }
}
