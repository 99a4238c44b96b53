/*
 * Builds the away and home box score data from a game's scoring section. Each team is matched by
 * id against both the player stats list and the team stats list, and the two matches are passed to
 * BoxScoreTeam.build. When neither list has any entry, both sides come back null and
 * BoxScoreTeam.build is not called.
 */
package com.cydevia.eventdetails.v2.football.boxscore.viewmodels

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.BoxScoreTeam
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class BoxScorePayload(val awayTeamBoxScore: BoxScoreTeam?,
                               val homeTeamBoxScore: BoxScoreTeam?) {
    companion object {
        fun build(gameMetaModel: GameTrackerMetaModel, gameData: GameData): BoxScorePayload {
            var awayTeamBoxScore: BoxScoreTeam? = null
            var homeTeamBoxScore: BoxScoreTeam? = null

            val awayTeamId = gameMetaModel.awayTeam.id
            val homeTeamId = gameMetaModel.homeTeam.id

            // Only one list needs entries, so a team can be built with a match from one list and
            // null from the other. For example, if teamStats is empty but playerStats holds the
            // away id, the away team is built from its player stats and a null team stat.
            if (!gameData.scoring?.playerStats.isNullOrEmpty() || !gameData.scoring?.teamStats.isNullOrEmpty()) {

                var awayTeamStats: PrimpyTeamPlayersStats? = null
                var homeTeamStats: PrimpyTeamPlayersStats? = null

                var awayTeamStat: PrimpyTeamStat? = null
                var homeTeamStat: PrimpyTeamStat? = null

                // *************************************************************************
                // *
                // *      Away team
                // *
                // *************************************************************************
                awayTeamStats = gameData?.scoring?.playerStats?.firstOrNull { it?.id == awayTeamId.toString() }
                // Ids are compared as strings, so the numeric team id goes through toString.
                // firstOrNull keeps the first match and gives null if there is none, and null list
                // entries never match.
                awayTeamStat = gameData?.scoring?.teamStats?.firstOrNull { it?.id == awayTeamId.toString() }

                awayTeamBoxScore = BoxScoreTeam.build(awayTeamStats, awayTeamStat)

                // *************************************************************************
                // *
                // *      Home team
                // *
                // *************************************************************************

                homeTeamStats = gameData?.scoring?.playerStats?.firstOrNull { it?.id == homeTeamId.toString() }
                // The home lookup follows the same rules as the away one.
                homeTeamStat = gameData?.scoring?.teamStats?.firstOrNull { it?.id == homeTeamId.toString() }

                homeTeamBoxScore = BoxScoreTeam.build(homeTeamStats, homeTeamStat)

            }

            // This is the same test as above: when it held, both teams built above are returned,
            // and otherwise both are null.
            if (!gameData.scoring?.playerStats.isNullOrEmpty() || !gameData.scoring?.teamStats.isNullOrEmpty()) {
                return BoxScorePayload(awayTeamBoxScore, homeTeamBoxScore)
            } else {
                return BoxScorePayload(null, null)
            }
        }
    }
}
