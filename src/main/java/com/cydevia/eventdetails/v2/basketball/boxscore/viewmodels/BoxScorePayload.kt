/*
 * Builds the away and home box score models for a game from its meta model and scoring data. A
 * side is built only when scoring has player stats or team stats; otherwise it is null. Each list
 * is searched for the entry whose id equals the team id's string form. A side with no matching
 * entry is still built, with null passed for that piece.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels

import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BoxScoreTeam
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class BoxScorePayload(
    val awayTeamBoxScore    : BoxScoreTeam?,
    val homeTeamBoxScore    : BoxScoreTeam?
) {
    companion object {
        fun build(gameMetaModel: GameTrackerMetaModel, gameData: GameData): BoxScorePayload {

            val awayTeam: BoxScoreTeam?
            awayTeam = if (gameData.scoring?.playerStats != null || gameData.scoring?.teamStats != null) {
                // firstOrNull keeps only the first entry with a matching id, so later duplicates
                // are ignored. Null roster entries are skipped through s?.id.
                gameMetaModel.awayTeam.id.let {
                    BoxScoreTeam.build(
                        gameMetaModel,
                        gameData.scoring?.playerStats?.firstOrNull { s -> s.id == it.toString() },
                        gameData.scoring?.teamStats?.firstOrNull { s -> s.id == it.toString() },
                        gameData.scoring?.rosters?.firstOrNull { s -> s?.id == it.toString() },
                        gameData.scoring?.hasSubstitution() ?: false
                    )
                }
            }
            else {
                // Null when neither stats list is present, even if rosters exist.
                null
            }

            val homeTeam: BoxScoreTeam?
            homeTeam = if (gameData.scoring?.playerStats != null || gameData.scoring?.teamStats != null) {
                // Same lookup as the away side, keyed on the home team id.
                gameMetaModel.homeTeam.id.let {
                    BoxScoreTeam.build(
                        gameMetaModel,
                        gameData.scoring?.playerStats?.firstOrNull { s -> s.id == it.toString() },
                        gameData.scoring?.teamStats?.firstOrNull { s -> s.id == it.toString() },
                        gameData.scoring?.rosters?.firstOrNull { s -> s?.id == it.toString() },
                        gameData.scoring?.hasSubstitution() ?: false
                    )
                }
            }
            else {
                null
            }

            return BoxScorePayload(
                awayTeamBoxScore = awayTeam,
                homeTeamBoxScore = homeTeam
            )
        }
    }
}
