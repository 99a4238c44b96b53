/*
 * Same shape as Runs, with one nullable count under the game key.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class RunsBattedIn(
    @SerializedName("game") val game: Int?
)
