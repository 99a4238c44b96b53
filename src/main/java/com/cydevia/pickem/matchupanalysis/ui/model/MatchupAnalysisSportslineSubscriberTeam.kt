/*
 * Turns a Sportsline analysis query result into one matchup team's display values: its logo, its
 * projected score text and whether it is projected to lose. build reads both projected scores,
 * uses isHomeTeam to choose a side, and falls back to the caller's emptyData text when that side's
 * score is missing.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.utils.SafeLet

data class MatchupAnalysisSportslineSubscriberTeam(
    val logoUrl: String?,
    val isProjectedLoser: Boolean,
    val projectedScore: String
) {
    companion object {

        fun build(sportslineResponse: FootballPickemSportslineAnalysisQuery.Data, isHomeTeam: Boolean, teamLogoUrl: String?, emptyData: String): MatchupAnalysisSportslineSubscriberTeam {
            val sportsline = sportslineResponse.footballMatchupAnalysisSportsLine
            val projectedHomeTeamScore = sportsline?.prediction?.projectedHomeTeamScore
            val projectedAwayTeamScore = sportsline?.prediction?.projectedAwayTeamScore
            val isProjectedLoser: Boolean = isProjectedLoser(projectedHomeTeamScore, projectedAwayTeamScore, isHomeTeam)
            val projectedScore: String =
                if (isHomeTeam) sportsline?.prediction?.projectedHomeTeamScore?.toString() ?: emptyData else sportsline?.prediction?.projectedAwayTeamScore?.toString() ?: emptyData

            return MatchupAnalysisSportslineSubscriberTeam(
                logoUrl = teamLogoUrl,
                isProjectedLoser = isProjectedLoser,
                projectedScore = projectedScore
            )
        }

        private fun isProjectedLoser(projectedHomeTeamScore: Int?, projectedAwayTeamScore: Int?, isHomeTeam: Boolean): Boolean {
            // A strict less-than means a tie marks neither team as loser, e.g. 24 to 24 gives
            // false for both, and a null result from safeLet also gives false.
            return SafeLet.safeLet(projectedHomeTeamScore, projectedAwayTeamScore) { homeScore, awayScore ->
                if (isHomeTeam) {
                    return@safeLet homeScore < awayScore
                }
                return@safeLet awayScore < homeScore
            } ?: false
        }
    }
}
