/*
 * Holds a team's pitching totals as display strings for one box-score row and answers the
 * adapter's diff checks. Each stat falls back to "0" when the Pitching object or that field is
 * null. Two instances always count as the same item, and their contents match only when all seven
 * stats are equal.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.teamstats.Pitching
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter

class PitcherTeamStatsModel(primpyTeamPitchingStats: Pitching?) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    val inningsPitched = primpyTeamPitchingStats?.inningsPitched ?: EMPTY_DATA
    val hits = primpyTeamPitchingStats?.hitsAllowed ?: EMPTY_DATA
    val runs = primpyTeamPitchingStats?.runsAllowed ?: EMPTY_DATA
    val earnedRuns = primpyTeamPitchingStats?.earnedRunsAllowed ?: EMPTY_DATA
    val walks = primpyTeamPitchingStats?.baseOnBallsAllowed ?: EMPTY_DATA
    val strikeOuts = primpyTeamPitchingStats?.strikeoutsThrown ?: EMPTY_DATA
    val homeRuns = primpyTeamPitchingStats?.homeRunsAllowed ?: EMPTY_DATA

    companion object {
        private const val EMPTY_DATA = "0"
    }

    /**
     * Any PitcherTeamStatsModel matches any other, so new totals are treated as a content change
     * of the same row rather than as a new row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PitcherTeamStatsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast has no type check, so other must be a PitcherTeamStatsModel; null or any other
        // type throws here.
        val otherPitcherTeamStatsModel = other as PitcherTeamStatsModel
        return inningsPitched == otherPitcherTeamStatsModel.inningsPitched &&
            hits == otherPitcherTeamStatsModel.hits &&
            runs == otherPitcherTeamStatsModel.runs &&
            earnedRuns == otherPitcherTeamStatsModel.earnedRuns &&
            walks == otherPitcherTeamStatsModel.walks &&
            strikeOuts == otherPitcherTeamStatsModel.strikeOuts &&
            homeRuns == otherPitcherTeamStatsModel.homeRuns
    }

}
