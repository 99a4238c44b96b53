/*
 * Gson model of the featured games body, where the data array maps to games and is null if absent.
 */
package com.cydevia.saag.server.models

import com.google.gson.annotations.SerializedName

data class FeaturedGamesResponse(
    @SerializedName("data")
    val games: List<GameInfo>?
)
