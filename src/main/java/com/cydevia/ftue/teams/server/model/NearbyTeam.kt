/*
 * Gson model of one nearby team: JSON teamId and leagueId, both nullable.
 */
package com.cydevia.ftue.teams.server.model

import com.google.gson.annotations.SerializedName

data class NearbyTeam(

        @SerializedName("teamId") val cbsId: String?,

        @SerializedName("leagueId") val cbsLeagueId: Int?
)
