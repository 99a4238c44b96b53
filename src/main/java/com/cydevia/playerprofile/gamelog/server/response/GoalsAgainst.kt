/*
 * Gson model for goals against, read from the JSON key "totalAgainst", and it may be null.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class GoalsAgainst(
    @SerializedName("totalAgainst")
    val totalAgainst: Int?
)
