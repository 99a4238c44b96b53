/*
 * Pairs a season type string with its year from a Gson-parsed response; either may be null.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class Season(
        @SerializedName("seasonType")
        val seasonType: String?,
        @SerializedName("seasonYear")
        val seasonYear: Int?
)
