/*
 * Top-level Gson model that unwraps data, then favorites, then games, so a missing level at any
 * depth yields null scores.
 */
package com.cydevia.leaguesections.scores.server.models

import com.google.gson.annotations.SerializedName

class ScoresByGameIdResponse {
    @SerializedName("data")
    private var scoresData: ScoresData? = null

    val scores: List<PrimpyScoreboardEvent>?
        get() = scoresData?.scores?.games
}
