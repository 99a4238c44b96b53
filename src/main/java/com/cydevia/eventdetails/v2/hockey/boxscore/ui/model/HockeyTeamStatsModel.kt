/*
 * Flattens team-level HockeyStats into display strings for the box score team stats table. build
 * formats each value through BoxScoreHelper and passes the per-period shot map through unchanged.
 * The result holds only strings and has no diff callbacks.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper
import com.cydevia.eventdetails.v2.game.model.teamstats.HockeyStats

/**
 * All the team stats data we display in hockey that's not part of the period score.
 */
class HockeyTeamStatsModel(
        val shotsOnGoal: String,
        val shotsPerPeriod: Map<String, String>,
        val penalties: String,
        val minutes: String,
        val major: String,
        val minor: String,
        val misconducts: String,
        val powerPlayGoals: String,
        val faceOffWins: String,
        val blockedShots: String,
        val takeaways: String,
        val giveaways: String,
        val hits: String) {

    companion object {
        /**
         * Transform the hockeyTeamStats object into a simplified model for displaying in the
         * box score team stats table.
         */
        fun build(hockeyTeamStats: HockeyStats?, shotsPerPeriod: Map<String, String>): HockeyTeamStatsModel {
            // A null hockeyTeamStats makes every safe call below yield null, so each helper call
            // gets null input.
            val shotsOnGoal = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.shotsOnGoal)
            val penalties = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.penalties)
            // Several inputs are renamed on the way: penaltyMinutes fills minutes, majorPenalties
            // major, minorPenalties minor, gameMisconducts misconducts and goalsInPowerPlay
            // powerPlayGoals.
            val penaltyMinutes = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.penaltyMinutes)
            val majorPenalties = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.majorPenalties)
            val minorPenalties = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.minorPenalties)
            val gameMisconducts = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.gameMisconducts)
            val goalsInPowerPlay = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.goalsInPowerPlay)
            // The faceoff win percentage is formatted with addPercentage and ends up in the
            // faceOffWins field.
            val faceoffWinPercent = BoxScoreHelper.addPercentage(hockeyTeamStats?.faceoffWinPercent)
            val blocks = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.blocks)
            val takeaways = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.takeaways)
            val giveaways = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.giveaways)
            val hits = BoxScoreHelper.dashIfNullOrEmpty(hockeyTeamStats?.hits)

            // Arguments are positional, so their order must match the constructor's. Swapping two
            // string values would still compile and would mislabel the table.
            return HockeyTeamStatsModel(
                    shotsOnGoal,
                    shotsPerPeriod,
                    penalties,
                    penaltyMinutes,
                    majorPenalties,
                    minorPenalties,
                    gameMisconducts,
                    goalsInPowerPlay,
                    faceoffWinPercent,
                    blocks,
                    takeaways,
                    giveaways,
                    hits)
        }
    }
}
