/*
 * Holds kickoff return figures, mapped from kickreturn-prefixed keys; the average arrives as text
 * and is not computed here.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

class KickoffReturns(@SerializedName("kickreturns") val returns: String?, @SerializedName("kickreturn_yds") val yards: String?,
                     @SerializedName("kickreturn_avg") val average: String?, @SerializedName("kickreturn_long") val longestReturn: String?,
                     @SerializedName("kickreturn_tds") val touchDowns: String?)
