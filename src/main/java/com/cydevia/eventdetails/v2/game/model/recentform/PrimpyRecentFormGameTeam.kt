/*
 * Describes one team in a recent-form game. Gson fills teamLeagueId from the JSON key leagueId.
 */
package com.cydevia.eventdetails.v2.game.model.recentform

import com.google.gson.annotations.SerializedName

class PrimpyRecentFormGameTeam(
    val teamId: Int?,
    val nickName: String?,
    val mediumName: String?,
    val location: String?,
    val abbrev: String?,
    @SerializedName("leagueId") val teamLeagueId: Int?
)
