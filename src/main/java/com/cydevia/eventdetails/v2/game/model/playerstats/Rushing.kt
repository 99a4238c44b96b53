package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

/**
 * Holds one player's rushing figures as nullable strings. rushes uses its own name, and the others
 * use rush_* keys.
 */
class Rushing(
    @SerializedName("rush_tds")
    val touchdowns: String?,
    @SerializedName("rush_yds")
    val yards: String?,
    @SerializedName("rush_long")
    val longestGain: String?,
    val rushes: String?
)
