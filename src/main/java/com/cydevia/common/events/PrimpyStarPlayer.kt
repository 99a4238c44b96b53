/*
 * Holds one highlighted player's identity and team as Gson reads them. It maps snake_case JSON
 * names to Kotlin properties, and every field is a nullable string.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

class PrimpyStarPlayer(
    val id: String?,
    val initial: String?,
    val jersey: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    val position: String?,
    @SerializedName("team_id") val teamId: String?,
    @SerializedName("team_abbr") val teamAbbr: String?
)
