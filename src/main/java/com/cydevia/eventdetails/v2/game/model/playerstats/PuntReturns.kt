/*
 * Maps one player's punt-return figures from the puntreturn_* JSON keys to readable names, keeping
 * every value as the nullable string received, unparsed.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

class PuntReturns(
    @SerializedName("puntreturns")
    val returns: String?,
    @SerializedName("puntreturn_yds")
    val yards: String?,
    @SerializedName("puntreturn_avg")
    val average: String?,
    @SerializedName("puntreturn_long")
    val longestReturn: String?,
    @SerializedName("puntreturn_tds")
    val touchDowns: String?
)
