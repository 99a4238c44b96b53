/*
 * Turns the Sportsline prediction in a matchup analysis payload into a display model with the
 * matchup note, the picked team's logo and a team model for each side of the selection. build
 * hands each side to MatchupAnalysisSportslineSubscriberTeam.build with that side's main
 * abbreviation and the shared emptyData fallback. It resolves the winner logo itself by matching
 * the pick against the selected teams.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.MatchupAnalysisQuery
import com.cydevia.utils.TeamLogoHelper

data class MatchupAnalysisSportslineSubscriberInformation(val matchupNote: String, val winningTeamLogoUrl: String?,
                                                          val leftSubscriberTeam: MatchupAnalysisSportslineSubscriberTeam,
                                                          val rightSubscriberTeam: MatchupAnalysisSportslineSubscriberTeam) {

    companion object {
        fun build(leagueCode: Int, payload: MatchupAnalysisQuery.MatchupAnalysis, matchupSelectionModel: MatchupAnalysisSelectionStateModel,
                  emptyData: String): MatchupAnalysisSportslineSubscriberInformation =
                MatchupAnalysisSportslineSubscriberInformation(
                        payload.sportslinePrediction.matchupNote,
                        getWinningTeamLogo(leagueCode, payload, matchupSelectionModel),
                        MatchupAnalysisSportslineSubscriberTeam.build(leagueCode, payload, matchupSelectionModel, matchupSelectionModel.leftTeam.abbrev, emptyData),
                        MatchupAnalysisSportslineSubscriberTeam.build(leagueCode, payload, matchupSelectionModel, matchupSelectionModel.rightTeam.abbrev, emptyData))

        /**
         * Converts the numeric league code to the league description that TeamLogoHelper takes
         * along with the abbreviation.
         */
        private fun getTeamLogo(leagueCode: Int, abbreviation: String): String =
                TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), abbreviation)

        private fun getWinningTeamLogo(leagueCode: Int, payload: MatchupAnalysisQuery.MatchupAnalysis,
                                       matchupSelectionModel: MatchupAnalysisSelectionStateModel): String? {
            // A missing pick gives no winner logo and, unlike an unmatched pick, logs no warning.
            val pickedTeamAbbrev = payload.sportslinePrediction.pickedTeamAbbrev ?: return null

            return when (pickedTeamAbbrev) {
                // A pick equal to the left team or its play-in team yields the left team's own
                // logo, not the play-in team's. The left side is tested first, so an abbreviation
                // found on both sides resolves to left. A null play-in abbreviation can never
                // match, because the pick is non-null here.
                matchupSelectionModel.leftTeam.abbrev, matchupSelectionModel.leftPlayInTeam?.abbrev -> {
                    getTeamLogo(leagueCode, matchupSelectionModel.leftTeam.abbrev)
                }
                matchupSelectionModel.rightTeam.abbrev, matchupSelectionModel.rightPlayInTeam?.abbrev -> {
                    getTeamLogo(leagueCode, matchupSelectionModel.rightTeam.abbrev)
                }
                else -> {
                    // An abbreviation that fits neither side only logs a warning and leaves the
                    // winner logo null.
                    Diagnostics.w("MatchupAnalysisSportslineSubscriberInformation", "No matching CBS abbrev for projected pick abbreviation: $pickedTeamAbbrev")
                    null
                }
            }
        }
    }
}
