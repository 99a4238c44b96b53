/*
 * Builds a BoxScorePayload by pairing each team from the game meta model with that team's player
 * and team statistics from the game data. The away and home sides go through the same steps, and
 * the payload also carries the league id taken from the meta model.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel

import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.BoxScoreTeam

//
// BoxScorePayload
// A wrapper class for 2 BoxScoreTeams (away and home)
//
class BoxScorePayload(val awayTeamBoxScore: BoxScoreTeam?, val homeTeamBoxScore: BoxScoreTeam?, val leagueId: Int?) {
    companion object {
        fun build(gameMetaModel: GameTrackerMetaModel, gameData: GameData): BoxScorePayload {
            // A team with a null id yields a null box score for that side. Stats are matched by
            // comparing each entry's string id with the team id's string form. firstOrNull gives
            // null when scoring is missing or no entry matches; for example, id 42 matches only
            // entries whose id is "42".
            val awayTeamBoxScore = gameMetaModel.awayTeam.id?.let {
                BoxScoreTeam.build(
                        it.toInt(),
                        gameMetaModel.awayTeam.preferredLongName,
                        gameData.scoring?.playerStats?.firstOrNull { teamStats -> teamStats.id == gameMetaModel.awayTeam.id.toString() },
                        gameData.scoring?.teamStats?.firstOrNull { teamStats -> teamStats.id == gameMetaModel.awayTeam.id.toString() },
                        gameMetaModel.awayTeam.teamLogoUrl
                )
            }

            val homeTeamBoxScore = gameMetaModel.homeTeam.id?.let {
                BoxScoreTeam.build(
                        it.toInt(),
                        gameMetaModel.homeTeam.preferredLongName,
                        gameData.scoring?.playerStats?.firstOrNull { teamStats -> teamStats.id == gameMetaModel.homeTeam.id.toString() },
                        gameData.scoring?.teamStats?.firstOrNull { teamStats -> teamStats.id == gameMetaModel.homeTeam.id.toString() },
                        gameMetaModel.homeTeam.teamLogoUrl
                )
            }

            // Either side may be null here, so consumers must handle a payload that has only one
            // team or none.
            return BoxScorePayload(
                    awayTeamBoxScore,
                    homeTeamBoxScore,
                    gameMetaModel.leagueId
            )
        }
    }
}
