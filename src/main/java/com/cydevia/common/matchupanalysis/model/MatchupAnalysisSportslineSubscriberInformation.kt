/*
 * Builds the display data for a subscriber SportsLine prediction panel from either of two sources:
 * the football pick'em matchup and SportsLine query results, or a bracket matchup model with a
 * tournament SportsLine prediction. Each build fills the matchup note, the predicted winner's logo
 * URL, and a left and right team section made by MatchupAnalysisSportslineSubscriberTeam.build.
 * Only the football path sets spreadText. In both paths the predicted winner is found by comparing
 * the prediction's picked team abbreviation with each side's abbreviation, and the winner logo is
 * null when no side matches.
 */
package com.cydevia.common.matchupanalysis.model

import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionStateModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.matchupanalysis.server.getAwayTeam
import com.cydevia.pickem.matchupanalysis.server.getHomeTeam
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.picks.BracketsSportsLineQuery
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.utils.TeamLogoHelper

data class MatchupAnalysisSportslineSubscriberInformation(
    val matchupNote: String?,
    val winningTeamLogoUrl: String?,
    val leftSubscriberTeam: MatchupAnalysisSportslineSubscriberTeam,
    val rightSubscriberTeam: MatchupAnalysisSportslineSubscriberTeam,
    val spreadText: String? = null
) {

    companion object {
        /**
         * Football path: the left section is always the away team and the right section is always
         * the home team, each paired with the logo URL the caller passes for that side.
         */
        fun build(matchupResponse: FootballPickemMatchupAnalysisQuery.Data,
                  sportslineResponse: FootballPickemSportslineAnalysisQuery.Data,
                  emptyData: String,
                  homeTeamLogoUrl: String?,
                  awayTeamLogoUrl: String?,
                  isSpreadPool: Boolean): MatchupAnalysisSportslineSubscriberInformation {

            // Spread pools show the cover analysis; other pools show the predicted winner's short name.
            val spreadText = if (isSpreadPool) {
                sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.spreadCoverAnalysis
            } else {
                when(sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.pickedTeamAbbrev) {
                    // The away team is checked before the home team, so if both sides share an
                    // abbreviation, the away team wins.
                    matchupResponse.getAwayTeam()?.abbrev ->
                        matchupResponse.getAwayTeam()?.shortName
                    matchupResponse.getHomeTeam()?.abbrev ->
                        matchupResponse.getHomeTeam()?.shortName
                    else -> {
                        null
                    }
                }
            }

            // The Boolean passed to the team builder is false for the away side and true for the
            // home side, and it is paired with the matching logo.
            return MatchupAnalysisSportslineSubscriberInformation(
                sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.matchupNote,
                getWinningTeamLogo(
                    sportslineResponse,
                    matchupResponse,
                    homeTeamLogoUrl,
                    awayTeamLogoUrl
                ),
                MatchupAnalysisSportslineSubscriberTeam.build(
                    sportslineResponse,
                    false,
                    awayTeamLogoUrl,
                    emptyData
                ),
                MatchupAnalysisSportslineSubscriberTeam.build(
                    sportslineResponse,
                    true,
                    homeTeamLogoUrl,
                    emptyData
                ),
                spreadText
            )
        }

        /**
         * Bracket path: the sides follow the selection model's leftTeam and rightTeam, and each
         * team section is keyed by that side's abbreviation. spreadText keeps its default of null.
         */
        fun  build(leagueCode: Int,
                   analysisPayload: MatchupAnalysisModel,
                   sportslinePredictionPayload: BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline?,
                   matchupSelectionModel: MatchupAnalysisSelectionStateModel,
                   emptyData: String): MatchupAnalysisSportslineSubscriberInformation {
            return MatchupAnalysisSportslineSubscriberInformation(
                sportslinePredictionPayload?.prediction?.matchupNote,
                getWinningTeamLogo(leagueCode, sportslinePredictionPayload, matchupSelectionModel),
                MatchupAnalysisSportslineSubscriberTeam.build(leagueCode,
                    analysisPayload, sportslinePredictionPayload,
                    matchupSelectionModel, matchupSelectionModel.leftTeam.abbrev,
                    emptyData),
                MatchupAnalysisSportslineSubscriberTeam.build(leagueCode,
                    analysisPayload, sportslinePredictionPayload,
                    matchupSelectionModel, matchupSelectionModel.rightTeam.abbrev,
                    emptyData)
            )
        }

        /**
         * Maps the numeric league code to a league description through Constants, then looks up
         * the logo URL synchronously.
         */
        private  fun getTeamLogo(leagueCode: Int, abbreviation:String?) : String {
            val league = Constants.leagueDescFromId(leagueCode)
            return TeamLogoHelper.getTeamLogoUrlSync(league, abbreviation)
        }

        /**
         * Does not look up logos; it returns whichever caller-supplied URL belongs to the side
         * whose abbreviation equals the pick.
         */
        private fun getWinningTeamLogo(sportslineResponse: FootballPickemSportslineAnalysisQuery.Data,
                                       matchupResponse: FootballPickemMatchupAnalysisQuery.Data,
                                       homeTeamLogoUrl: String?,
                                       awayTeamLogoUrl: String?) : String? {
            return when (sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.pickedTeamAbbrev) {
                matchupResponse.getAwayTeam()?.abbrev -> return awayTeamLogoUrl
                matchupResponse.getHomeTeam()?.abbrev -> return homeTeamLogoUrl
                else -> return null
            }
        }

        /**
         * A side counts as the winner if the pick matches either its main team or its play-in
         * team, and the logo is always the main team's. For example, a pick equal to
         * leftPlayInTeam's abbreviation returns the logo for leftTeam.abbrev.
         */
        private  fun getWinningTeamLogo(leagueCode: Int,
                                        sportslinePredictionPayload:
                                        BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline?,
                                        matchupSelectionModel: MatchupAnalysisSelectionStateModel) : String? {
            // A missing payload, prediction or picked abbreviation returns null straight away,
            // without the warning below.
            val projectedWinningTeamId = sportslinePredictionPayload?.prediction?.pickedTeamAbbrev ?: return null
            if (projectedWinningTeamId == matchupSelectionModel.leftTeam.abbrev ||
                projectedWinningTeamId == matchupSelectionModel.leftPlayInTeam?.abbrev) {
                return getTeamLogo(leagueCode, matchupSelectionModel.leftTeam.abbrev)
            } else if (projectedWinningTeamId == matchupSelectionModel.rightTeam.abbrev ||
                projectedWinningTeamId == matchupSelectionModel.rightPlayInTeam?.abbrev) {
                return getTeamLogo(leagueCode, matchupSelectionModel.rightTeam.abbrev)
            }else {
                // This runs only when a pick exists but matches none of the four abbreviations;
                // the warning is logged before the null result.
                Diagnostics.w("MatchupAnalysisSportslineSubscriberInformation", "No matching CBS abbrev for projected pick abbreviation: $projectedWinningTeamId")
                return null
            }
        }
    }
}
