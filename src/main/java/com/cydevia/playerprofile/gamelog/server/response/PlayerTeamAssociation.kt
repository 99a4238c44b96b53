/*
 * Pairs a team id with a roster status string, both read from JSON by Gson.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class PlayerTeamAssociation(
    @SerializedName("rosterStatus") val rosterStatus: String?,
    @SerializedName("teamId") val teamId: Int?
)
