/*
 * Builds the display model for one side of a Sportsline prediction: the team logo, whether the
 * team is projected to lose and its projected score as text. matchupSelectionModel.isTeamHomeTeam
 * decides for the given abbreviation whether the team is home or away. That choice picks which of
 * the prediction's home and away scores belong to this team and which one it is compared against.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.data.Constants
import com.cydevia.picks.MatchupAnalysisQuery
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper

data class MatchupAnalysisSportslineSubscriberTeam(val logoUrl: String, val isProjectedLoser: Boolean,
                                                   val projectedScore: String) {
    companion object {
        fun build(leagueCode: Int, payload: MatchupAnalysisQuery.MatchupAnalysis, matchupSelectionModel: MatchupAnalysisSelectionStateModel,
                  abbrev: String, emptyData: String): MatchupAnalysisSportslineSubscriberTeam =
                MatchupAnalysisSportslineSubscriberTeam(
                        getTeamLogo(leagueCode, abbrev),
                        isProjectedLoser(payload, matchupSelectionModel, abbrev),
                        getProjectedScore(payload, matchupSelectionModel, abbrev, emptyData))

        private fun getTeamLogo(leagueCode: Int, abbreviation: String): String =
                TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), abbreviation)

        /**
         * Either projected score may be null, and a missing one is shown as emptyData. For
         * example, a home team with a projected home score of 72 gets "72", and with no home score
         * it gets emptyData.
         */
        private fun getProjectedScore(payload: MatchupAnalysisQuery.MatchupAnalysis, matchupSelectionModel: MatchupAnalysisSelectionStateModel,
                                      teamAbbrev: String, emptyData: String): String =
                if (matchupSelectionModel.isTeamHomeTeam(payload, teamAbbrev)) payload.sportslinePrediction.projectedHomeTeamScore?.toString()
                        ?: emptyData
                else payload.sportslinePrediction.projectedAwayTeamScore?.toString() ?: emptyData

        /**
         * True only when this team's score is strictly below the opponent's. A tie such as 70 to
         * 70 gives false for both sides. When safeLet yields null, the result falls back to false,
         * so neither side is marked as the loser.
         */
        private fun isProjectedLoser(payload: MatchupAnalysisQuery.MatchupAnalysis, matchupSelectionModel: MatchupAnalysisSelectionStateModel,
                                     teamAbbrev: String): Boolean =
                SafeLet.safeLet(payload.sportslinePrediction.projectedAwayTeamScore,
                        payload.sportslinePrediction.projectedHomeTeamScore) { awayProjectedScore, homeProjectedScore ->
                    if (matchupSelectionModel.isTeamHomeTeam(payload, teamAbbrev)) homeProjectedScore < awayProjectedScore
                    else awayProjectedScore < homeProjectedScore
                } ?: false
    }
}
