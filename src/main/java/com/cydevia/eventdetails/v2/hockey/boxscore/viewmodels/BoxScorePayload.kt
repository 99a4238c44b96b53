/*
 * Builds the away and home box score teams for one game by matching each team's id against the
 * scoring player-stat and team-stat lists, leaving both sides null when neither list exists.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels

import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.BoxScoreTeam

class BoxScorePayload(val awayTeamBoxScore: BoxScoreTeam?, val homeTeamBoxScore: BoxScoreTeam?) {
    companion object {
        fun build(gameMetaModel: GameTrackerMetaModel, gameData: GameData): BoxScorePayload {
            // A side is built when either stat list exists; if only one list exists, or no entry
            // matches the id, that part reaches BoxScoreTeam.build as null.
            val awayBoxScoreTeam = if (gameData.scoring?.playerStats != null || gameData.scoring?.teamStats != null) {
                val awayTeamId = gameMetaModel.awayTeam.id
                // Ids are compared as strings, so team id 12 matches only an entry whose id is
                // exactly "12".
                val awayTeamStats = gameData.scoring?.playerStats?.find { it.id == "$awayTeamId" }
                val teamStats = gameData.scoring?.teamStats?.find { it.id == "$awayTeamId" }
                BoxScoreTeam.build(awayTeamStats, teamStats, false)
            } else null
            val homeBoxScoreTeam = if (gameData.scoring?.playerStats != null || gameData.scoring?.teamStats != null) {
                val homeTeamId = gameMetaModel.homeTeam.id
                val homeTeamStats = gameData.scoring?.playerStats?.find { it.id == "$homeTeamId" }
                val teamStats = gameData.scoring?.teamStats?.find { it.id == "$homeTeamId" }
                // The third argument is true only for the home side.
                BoxScoreTeam.build(homeTeamStats, teamStats, true)
            } else null
            return BoxScorePayload(awayBoxScoreTeam, homeBoxScoreTeam)
        }
    }
}
