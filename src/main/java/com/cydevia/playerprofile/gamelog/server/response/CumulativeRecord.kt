/*
 * Gson-mapped cumulative win and loss counts; either may be null.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class CumulativeRecord(
    @SerializedName("losses")
    val losses: Int?,
    @SerializedName("wins")
    val wins: Int?
)
