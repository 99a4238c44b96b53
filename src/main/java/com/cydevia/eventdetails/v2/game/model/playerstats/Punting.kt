package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

/**
 * Holds one player's punting figures as nullable strings. punts matches its JSON key by name, and
 * the rest use punt_* keys.
 */
class Punting(
    val punts: String?,
    @SerializedName("punt_avg")
    val averageYardsPerPunt: String?,
    @SerializedName("punt_long")
    val longestPunt: String?,
    @SerializedName("punts_tb")
    val touchBacks: String?,
    @SerializedName("punts_in20")
    val in20: String?
)
