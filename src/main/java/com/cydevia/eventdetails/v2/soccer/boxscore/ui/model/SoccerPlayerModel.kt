/*
 * Flattens a SoccerPlayerWithStats into the fields the box score uses, tagged with the owning
 * team's id and name. build returns null when the source has no id, which is how BoxScoreTeam
 * drops such players; every other field is copied as given, nulls included, with the source's
 * gamePosition becoming position.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

import androidx.compose.runtime.Immutable
import com.cydevia.eventdetails.v2.game.model.playerstats.SoccerPlayerWithStats

@Immutable
class SoccerPlayerModel(
        val id: String,
        val lastName: String?,
        val firstName: String?,
        val fullName: String?,
        val assists: Int?,
        val position: String?,
        val goals: Int?,
        val jerseyNumber: String?,
        val shots: Int?,
        val teamId: Int,
        val teamName: String
) {
    companion object {
        fun build(primpySoccerPlayerWithStats: SoccerPlayerWithStats, teamId: Int, teamName: String): SoccerPlayerModel? {
            // The id is the only required field, since top performer rows use it as the player's
            // identity when diffing.
            val id = primpySoccerPlayerWithStats.id ?: return null

            return SoccerPlayerModel(
                    id,
                    primpySoccerPlayerWithStats.lastName,
                    primpySoccerPlayerWithStats.firstName,
                    primpySoccerPlayerWithStats.fullName,
                    primpySoccerPlayerWithStats.assists,
                    primpySoccerPlayerWithStats.gamePosition,
                    primpySoccerPlayerWithStats.goals,
                    primpySoccerPlayerWithStats.jerseyNumber,
                    primpySoccerPlayerWithStats.shots,
                    teamId,
                    teamName
            )
        }
    }
}
