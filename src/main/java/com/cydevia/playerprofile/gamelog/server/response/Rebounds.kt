/*
 * Wraps the rebound total nested under the rebounds key of PlayerStats.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class Rebounds(
    @SerializedName("total") val total: Int?
)
