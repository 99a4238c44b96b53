/*
 * One event entrant as Gson reads it; team_id maps to teamId, and every field may be null.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.google.gson.annotations.SerializedName

data class GolfEventDetailsEntrant(
    @SerializedName("team_id") val teamId: String?,
    val firstName: String?,
    val lastName: String?,
    val playerId: Int?,
    val nationalityCountryCode: String?
)
