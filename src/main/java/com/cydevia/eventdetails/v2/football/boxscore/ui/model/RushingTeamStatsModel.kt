/*
 * Turns a team's rushing totals into display strings for the team row of the box-score list. Its
 * diff checks treat any two team rushing rows as the same item.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class RushingTeamStatsModel(
        primpyTeamStat: PrimpyTeamStat
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    /**
     * Each value is read from the stat's value field, and a null at any step gives "0".
     */
    val attempts = primpyTeamStat.rushing?.rushes?.value ?: "0"
    val yards = primpyTeamStat.rushing?.rushYards?.value ?: "0"
    val average = FootballBoxscoreUiHelper.buildAverageYards(primpyTeamStat.rushing?.rushes?.value?.toIntOrNull(), primpyTeamStat.rushing?.rushYards?.value?.toIntOrNull())
    val touchDowns = primpyTeamStat.rushing?.rushTouchdowns?.value ?: "0"
    val longestGain = primpyTeamStat.rushing?.rushLong?.value ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any other team rushing model counts as the same item, so only areContentsSame decides
        // whether the row redraws.
        return other is RushingTeamStatsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherModel = other as RushingTeamStatsModel
        return attempts == otherModel.attempts &&
                yards == otherModel.yards &&
                average == otherModel.average &&
                touchDowns == otherModel.touchDowns &&
                longestGain == otherModel.longestGain
    }
}
