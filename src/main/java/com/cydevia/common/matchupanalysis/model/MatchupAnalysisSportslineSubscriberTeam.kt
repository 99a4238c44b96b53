/*
 * Builds the per-team data for a SportsLine prediction panel: a logo URL, whether the team is
 * projected to lose, and its projected score text. One build reads a basketball tournament
 * prediction payload. It finds the team's side through matchupSelectionModel and its logo through
 * TeamLogoHelper. The other build reads a football response, where the caller already supplies the
 * side and the logo. Both routes mark a team as the projected loser only when both scores are
 * present and its score is strictly lower, so a tie or a missing score marks neither team. The
 * view holder later uses isProjectedLoser to choose the color of the score text.
 */
package com.cydevia.common.matchupanalysis.model

import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionStateModel
import com.cydevia.data.Constants
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.picks.BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery.Data
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper

/**
 * projectedScore is a non-null String, so a missing score is turned into the caller's emptyData
 * text or a fixed placeholder string instead of being left null.
 */
data class MatchupAnalysisSportslineSubscriberTeam(
        val logoUrl: String?,
        val isProjectedLoser: Boolean,
        val projectedScore: String) {

    companion object {
        /**
         * Basketball route: abbrev is used for the logo lookup and also to decide whether this
         * team is home or away. leagueCode is converted to a league description before the logo
         * lookup.
         */
        fun build(
            leagueCode: Int,
            analysisPayload: MatchupAnalysisModel,
            sportslinePredictionPayload: NcaaBasketballTournamentMatchupAnalysisSportsline?,
            matchupSelectionModel: MatchupAnalysisSelectionStateModel,
            abbrev: String,
            emptyData: String,
        ): MatchupAnalysisSportslineSubscriberTeam {
            return MatchupAnalysisSportslineSubscriberTeam(
                    logoUrl = getTeamLogo(
                            leagueCode,
                            abbrev
                    ),
                    isProjectedLoser = isProjectedLoser(
                            analysisPayload = analysisPayload,
                            sportslinePredictionPayload = sportslinePredictionPayload,
                            matchupSelectionModel = matchupSelectionModel,
                            teamAbbrev = abbrev
                    ),
                    projectedScore = getProjectedScore(
                            analysisPayload = analysisPayload,
                            sportslinePredictionPayload = sportslinePredictionPayload,
                            matchupSelectionModel = matchupSelectionModel,
                            teamAbbrev = abbrev,
                            emptyData
                    )
            )
        }

        /**
         * Football route: teamLogoUrl is passed through unchanged and isSubscriber is not checked,
         * so scores show whenever the prediction holds them. Example: projectedHomeTeamScore 24,
         * projectedAwayTeamScore 17 and isHomeTeam false give projectedScore "17" and
         * isProjectedLoser true.
         */
        fun build(
            sportslineResponse: Data,
            isHomeTeam: Boolean,
            teamLogoUrl: String?,
            emptyData: String,
        ): MatchupAnalysisSportslineSubscriberTeam {
            return MatchupAnalysisSportslineSubscriberTeam(
                    logoUrl = teamLogoUrl,
                    isProjectedLoser = isProjectedLoser(
                            projectedHomeTeamScore = sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.projectedHomeTeamScore,
                            projectedAwayTeamScore = sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.projectedAwayTeamScore,
                            isHomeTeam = isHomeTeam
                    ),
                    projectedScore = if (isHomeTeam) {
                        // A null anywhere in the chain (footballMatchupAnalysisSportsLine,
                        // prediction or the score) falls back to emptyData.
                        sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.projectedHomeTeamScore?.toString() ?: emptyData
                    } else {
                        sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.projectedAwayTeamScore?.toString() ?: emptyData
                    }
            )
        }

        private fun getTeamLogo(
            leagueCode: Int,
            abbreviation: String
        ): String {
            return TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueCode),
                    abbreviation
            )
        }

        private fun getProjectedScore(
            analysisPayload: MatchupAnalysisModel,
            sportslinePredictionPayload: NcaaBasketballTournamentMatchupAnalysisSportsline?,
            matchupSelectionModel: MatchupAnalysisSelectionStateModel,
            teamAbbrev: String,
            emptyData: String,
        ): String {
            // A blank or missing pickedTeamAbbrev means there is no pick, which hides the scores
            // even for subscribers.
            val pickedTeamEmpty = sportslinePredictionPayload?.prediction?.pickedTeamAbbrev.isNullOrBlank()

            // The == true check treats a null payload or a null isSubscriber as a non-subscriber.
            // Those cases get the fixed placeholder string rather than emptyData.
            return if (sportslinePredictionPayload?.isSubscriber == true) {

                if (pickedTeamEmpty) {
                    emptyData
                } else {
                    // The side is resolved for each team separately, so the two teams of one
                    // matchup read opposite score fields.
                    if (matchupSelectionModel.isTeamHomeTeam(analysisPayload, teamAbbrev)) {
                        sportslinePredictionPayload?.prediction?.projectedHomeTeamScore?.toString()
                                ?: emptyData
                    } else {
                        sportslinePredictionPayload?.prediction?.projectedAwayTeamScore?.toString()
                                ?: emptyData
                    }
                }
            } else " \u221e "
        }

        private fun isProjectedLoser(
            analysisPayload: MatchupAnalysisModel,
            sportslinePredictionPayload: NcaaBasketballTournamentMatchupAnalysisSportsline?,
            matchupSelectionModel: MatchupAnalysisSelectionStateModel,
            teamAbbrev: String
        ): Boolean {
            // The lambda parameters follow the argument order here, away first and then home;
            // swapping only one of the two lists would invert the result. Example: away 68, home
            // 72 and an away team give 68 < 72, so the result is true. If safeLet yields null, the
            // result is false.
            return SafeLet.safeLet(
                    sportslinePredictionPayload?.prediction?.projectedAwayTeamScore,
                    sportslinePredictionPayload?.prediction?.projectedHomeTeamScore
            ) { awayScore, homeScore ->
                if (matchupSelectionModel.isTeamHomeTeam(analysisPayload, teamAbbrev)) {
                    homeScore < awayScore
                } else {
                    awayScore < homeScore
                }
            } ?: false
        }

        private fun isProjectedLoser(
            projectedHomeTeamScore: Int?,
            projectedAwayTeamScore: Int?,
            isHomeTeam: Boolean,
        ): Boolean {
            // This uses the same rule as the basketball overload, but home is listed first here.
            // Equal scores, such as 21 and 21, give false for both teams.
            return SafeLet.safeLet(
                    projectedHomeTeamScore,
                    projectedAwayTeamScore
            ) { homeScore, awayScore ->
                if (isHomeTeam) {
                    homeScore < awayScore
                } else {
                    awayScore < homeScore
                }
            } ?: false
        }
    }
}
