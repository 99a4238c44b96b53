/*
 * Builds the line score for a hockey game: column titles mapped to away and home period scores,
 * plus each team's total. build looks up the league's regulation period count and hands the game
 * status to buildPeriods, which takes one of two paths depending on postseason. Missing period
 * scores show the empty_data string, and missing totals show "0".
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels

import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.max

/**
 * Payload for building the line score section for box score upon data response.
 */
class LineScorePayload(val periodsShown: Int, val awayTeamTotalScore: String, val homeTeamTotalScore: String, val periodsScores: LinkedHashMap<String, PeriodScores>) {
    /**
     * Scores for one column, kept as strings taken from the status or the empty_data placeholder.
     */
    class PeriodScores(val awayTeamScore: String, val homeTeamScore: String)

    companion object {
        fun build(gameStatus: PrimpyScoresGameStatus, leagueId: Int, isPostseason: Boolean): LineScorePayload {
            val periodsScores = buildPeriods(gameStatus, Constants.getRegulationPeriodsByLeague(leagueId), isPostseason)
            return LineScorePayload(
                    periodsScores.entries.size,
                    gameStatus.awayScore?.total ?: "0",
                    gameStatus.homeScore?.total ?: "0",
                    periodsScores
            )
        }

        /**
         * The LinkedHashMap keeps insertion order, so columns appear in period order; keys are
         * display titles, while scores are looked up by the period number as a string.
         */
        private fun buildPeriods(gameStatus: PrimpyScoresGameStatus, regulationPeriods: Int, inPostseason: Boolean): LinkedHashMap<String, PeriodScores> {
            val periodScores = LinkedHashMap<String, PeriodScores>()

            if (inPostseason) {
                // A missing or non-numeric period becomes 0, so only the regulation columns are
                // shown.
                val currentPeriod = gameStatus.period?.toIntOrNull() ?: 0
                // Example with 3 regulation periods and period 6: six columns titled 1, 2, 3, the
                // overtime abbreviation, then the period-overtime string with 2 and with 3.
                val numberOfTotalPeriodsDisplayed = max(currentPeriod, regulationPeriods)
                (1..numberOfTotalPeriodsDisplayed).forEach { period ->
                    val periodKey = "$period"
                    val periodTitle = if (period <= regulationPeriods) {
                        periodKey
                    } else if (period == regulationPeriods + 1) {
                        SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                    } else {
                        SportCaster.getInstance().getString(R.string.scoreboard_period_overtime, "${period - regulationPeriods}")
                    }
                    val awayTeamPeriodScore = gameStatus.awayScore?.period?.get(periodKey) ?: SportCaster.getInstance().getString(R.string.empty_data)
                    val homeTeamPeriodScore = gameStatus.homeScore?.period?.get(periodKey) ?: SportCaster.getInstance().getString(R.string.empty_data)
                    periodScores[periodTitle] = PeriodScores(awayTeamPeriodScore, homeTeamPeriodScore)
                }
            } else {
                (1..regulationPeriods).forEach { period ->
                    val periodKey = "$period"
                    val awayTeamPeriodScore = gameStatus.awayScore?.period?.get(periodKey) ?: SportCaster.getInstance().getString(R.string.empty_data)
                    val homeTeamPeriodScore = gameStatus.homeScore?.period?.get(periodKey) ?: SportCaster.getInstance().getString(R.string.empty_data)
                    periodScores[periodKey] = PeriodScores(awayTeamPeriodScore, homeTeamPeriodScore)
                }
                // Outside the postseason at most one extra column is added, for the current period
                // only. With 3 regulation periods, period 4 gives an overtime column and period 5
                // a shootout column, scored from key "4" or "5".
                val currentPeriod = gameStatus.period?.toIntOrNull() ?: 0
                if (currentPeriod > regulationPeriods) {
                    val periodKey = "$currentPeriod"
                    if (currentPeriod == regulationPeriods + 1) {
                        val periodTitle = SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                        val awayTeamPeriodScore = gameStatus.awayScore?.period?.get(periodKey) ?: SportCaster.getInstance().getString(R.string.empty_data)
                        val homeTeamPeriodScore = gameStatus.homeScore?.period?.get(periodKey) ?: SportCaster.getInstance().getString(R.string.empty_data)
                        periodScores[periodTitle] = PeriodScores(awayTeamPeriodScore, homeTeamPeriodScore)
                    } else if (currentPeriod == regulationPeriods + 2) {
                        val periodTitle = SportCaster.getInstance().getString(R.string.scoreboard_hockey_shootout_abbr)
                        val awayTeamPeriodScore = gameStatus.awayScore?.period?.get(periodKey) ?: SportCaster.getInstance().getString(R.string.empty_data)
                        val homeTeamPeriodScore = gameStatus.homeScore?.period?.get(periodKey) ?: SportCaster.getInstance().getString(R.string.empty_data)
                        periodScores[periodTitle] = PeriodScores(awayTeamPeriodScore, homeTeamPeriodScore)
                    } else if (Diagnostics.getInstance().isEnabled(4)) {
                        Diagnostics.e(TAG, "The periods got it from the game status object is more than expected.")
                    }
                }
            }

            return periodScores
        }

        private const val TAG = "LineScorePayload"
    }
}
