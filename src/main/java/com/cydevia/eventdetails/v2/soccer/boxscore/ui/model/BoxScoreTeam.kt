/*
 * Assembles an immutable per-team box score from optional upstream player and team stats: build
 * passes the team id and logo through unchanged, turns the player list into SoccerPlayerModel
 * entries, and maps the team stat onto BoxScoreTeamStats. Missing inputs never fail the build;
 * they yield an empty player list or a stats object whose fields are all null.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

import androidx.compose.runtime.Immutable
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.model.playerstats.SoccerPlayerWithStats

@Immutable
class BoxScoreTeam(
        val teamId: Int,
        val players: List<SoccerPlayerModel>,
        val teamStats: BoxScoreTeamStats,
        val teamLogoUrl: String?
) {
    companion object {
        fun build(teamId: Int, teamName: String, primpyPlayerStats: PrimpyTeamPlayersStats?, primpyTeamStat: PrimpyTeamStat?, teamLogoUrl: String?): BoxScoreTeam {
            return BoxScoreTeam(
                    teamId,
                    buildPlayers(teamId, teamName, primpyPlayerStats),
                    buildTeamStats(primpyTeamStat),
                    teamLogoUrl
            )
        }

        private fun buildPlayers(teamId: Int, teamName: String, primpyPlayerStats: PrimpyTeamPlayersStats?): List<SoccerPlayerModel> {
            // Only SoccerPlayerWithStats entries are kept, players that SoccerPlayerModel.build
            // rejects for lacking an id are dropped, and a null stats object or player list gives
            // an empty list.
            return primpyPlayerStats?.players
                    ?.filterIsInstance<SoccerPlayerWithStats>()
                    ?.mapNotNull { playerWithStats ->
                        SoccerPlayerModel.build(playerWithStats, teamId, teamName)
                    }
                    .orEmpty()
        }

        private fun buildTeamStats(primpyTeamStat: PrimpyTeamStat?): BoxScoreTeamStats {
            return BoxScoreTeamStats.build(primpyTeamStat)
        }
    }
}
