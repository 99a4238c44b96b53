package com.cydevia.drafttracker.model.prospects

import com.google.gson.annotations.SerializedName

/**
 * Represents a [JsonObject] within a [PlayerTeamAssociation]
 */
data class ProspectPlayerTeam(
    val abbrev: String?,
    @SerializedName(value = "leagueId") val leagueCbsId: Int?,
    @SerializedName(value = "teamId") val teamCbsId: Int?)
