/*
 * Turns a pro player comparison response, plus an optional Team already looked up from the
 * database, into the fields the bio screen displays. The companion build method is the only path
 * shown that creates this payload, and it uses PlayerUtils to format the names and the jersey
 * number.
 */
package com.cydevia.playerprofile.bio.viewmodel

import com.cydevia.database.teams.Team
import com.cydevia.playerprofile.bio.server.ProPlayerComparisonResponse
import com.cydevia.utils.PlayerUtils

class ProPlayerComparisonPayload(
    val playerId: String,
    val playerDisplayName: String?,
    val playerFullName: String?,
    val position: String?,
    val jerseyNumber: String?,
    val team: Team?
) {
    companion object {
        fun build(proPlayerComparisonResponse: ProPlayerComparisonResponse, team: Team?): ProPlayerComparisonPayload? {
            // A missing player id aborts the whole payload, while every other field may end up
            // null.
            val playerId = proPlayerComparisonResponse.player.playerId ?: return null
            return ProPlayerComparisonPayload(
                playerId = playerId,
                playerDisplayName = PlayerUtils.buildPlayerNameWithInitialAndLastName(
                    proPlayerComparisonResponse.player.firstName?.firstOrNull()?.uppercase(),
                    proPlayerComparisonResponse.player.lastName
                ),
                playerFullName = PlayerUtils.buildFullName(
                    proPlayerComparisonResponse.player.firstName,
                    proPlayerComparisonResponse.player.lastName
                ),
                position = proPlayerComparisonResponse.player.getPosition(),
                jerseyNumber = PlayerUtils.buildJerseyNumber(proPlayerComparisonResponse.player.getJerseyNumber()),
                team = team
            )
        }
    }
}
