/*
 * Top-level response body holding a game log list and a team association list, either of which may
 * be null.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class PrimpyPlayerGameLogResponse(
    @SerializedName("gameLogs") val gameLogs: List<GameLog>?,
    @SerializedName("playerTeamAssociations") val playerTeamAssociations: List<PlayerTeamAssociation>?
)
