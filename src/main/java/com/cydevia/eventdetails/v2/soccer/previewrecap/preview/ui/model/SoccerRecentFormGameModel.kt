/*
 * Flattens one past game into display-ready values: ids, abbreviations, logo URLs, a formatted
 * score, and a Win, Loss or Draw result seen from one chosen team. build does every lookup up
 * front and hands the score text to getMatchScore and the result to getMatchResult. Data-class
 * equality then lets list diffing compare entries field by field.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormGame
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

data class SoccerRecentFormGameModel(
    val matchId: Int,
    val matchLeagueInt: Int,
    val homeTeamCbsId: Int,
    val homeTeamAbbrev: String,
    val homeTeamLogoUrl: String?,
    val awayTeamCbsId: Int,
    val awayTeamAbbrev: String,
    val awayTeamLogoUrl: String?,
    val matchScore: String,
    val matchResult: String,
) {
    companion object {
        const val MATCH_RESULT_WIN = "Win"
        const val MATCH_RESULT_LOSS = "Loss"
        private const val MATCH_RESULT_DRAW = "Draw"

        fun build(relevantTeamCbsId: Int, game: RecentFormGame): SoccerRecentFormGameModel {
            // The league description is worked out once and reused for both logo lookups.
            val leagueDesc = Constants.leagueDescFromId(game.gameLeagueInt)
            // Logo URLs are nullable by type and are looked up with the team id converted to a
            // string.
            return SoccerRecentFormGameModel(
                game.gameId,
                game.gameLeagueInt,
                game.homeTeam.teamCbsId,
                game.homeTeam.teamAbbrev,
                TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    leagueDesc, game.homeTeam.teamCbsId.toString()
                ),
                game.awayTeam.teamCbsId,
                game.awayTeam.teamAbbrev,
                TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    leagueDesc, game.awayTeam.teamCbsId.toString()
                ),
                getMatchScore(game),
                getMatchResult(relevantTeamCbsId, game)
            )
        }

        /**
         * Shootout games use a four-value format in the order home shootout goals, home score,
         * away score, away shootout goals, and a missing shootout count shows as 0. Other games
         * pass only the two scores.
         */
        private fun getMatchScore(game: RecentFormGame): String {
            val matchScore =
                if (game.isSoccerShootout) {
                    SportCaster.getInstance().getString(
                        R.string.soccer_preview_team_form_score_shootout,
                        (game.homeTeam.teamShootoutGoals ?: 0).toString(),
                        game.homeTeam.teamScore.toString(),
                        game.awayTeam.teamScore.toString(),
                        (game.awayTeam.teamShootoutGoals ?: 0).toString(),
                    )
                } else {
                    SportCaster.getInstance().getString(
                        R.string.soccer_preview_team_form_score,
                        game.homeTeam.teamScore.toString(),
                        game.awayTeam.teamScore.toString()
                    )
                }
            return matchScore
        }


        /**
         * Compares regular score plus shootout goals, counting missing shootout goals as 0.
         * Example: home 1 + 4 = 5 against away 1 + 3 = 4 gives Win when the relevant team is home
         * and Loss when it is away. Equal totals give Draw.
         */
        private fun getMatchResult(relevantTeamCbsId: Int, game: RecentFormGame): String {
            return if (relevantTeamCbsId == game.homeTeam.teamCbsId) {
                val homeTeamTotalScore =
                    game.homeTeam.teamScore + (game.homeTeam.teamShootoutGoals ?: 0)
                val awayTeamTotalScore =
                    game.awayTeam.teamScore + (game.awayTeam.teamShootoutGoals ?: 0)
                if (homeTeamTotalScore > awayTeamTotalScore) {
                    MATCH_RESULT_WIN
                } else if ((game.homeTeam.teamScore + (game.homeTeam.teamShootoutGoals ?: 0))
                    < (game.awayTeam.teamScore + (game.awayTeam.teamShootoutGoals ?: 0))
                ) {
                    MATCH_RESULT_LOSS
                } else {
                    MATCH_RESULT_DRAW
                }
            } else if (relevantTeamCbsId == game.awayTeam.teamCbsId) {
                // Mirrors the home branch with the comparison reversed, so the away team wins on
                // the higher total.
                val homeTeamTotalScore =
                    game.homeTeam.teamScore + (game.homeTeam.teamShootoutGoals ?: 0)
                val awayTeamTotalScore =
                    game.awayTeam.teamScore + (game.awayTeam.teamShootoutGoals ?: 0)
                if (homeTeamTotalScore < awayTeamTotalScore) {
                    MATCH_RESULT_WIN
                } else if ((game.homeTeam.teamScore + (game.homeTeam.teamShootoutGoals ?: 0))
                    > (game.awayTeam.teamScore + (game.awayTeam.teamShootoutGoals ?: 0))
                ) {
                    MATCH_RESULT_LOSS
                } else {
                    MATCH_RESULT_DRAW
                }
            } else {
                // A team id that matches neither side is reported as Draw rather than failing.
                MATCH_RESULT_DRAW
            }
        }
    }
}
