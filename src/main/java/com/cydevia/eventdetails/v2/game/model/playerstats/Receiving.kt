package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

/**
 * Holds one player's receiving figures as nullable strings from Gson. receptions is read under its
 * own name, and the rest come from reception_* keys.
 */
class Receiving(
    @SerializedName("reception_tds")
    val touchdowns: String?,
    @SerializedName("reception_yds")
    val yards: String?,
    val receptions: String?,
    @SerializedName("reception_targeted")
    val receptionsTargeted: String?,
    @SerializedName("reception_long")
    val longestGain: String?
)
