/*
 * Root Gson model whose only field holds the box score's game_data object.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.model

import com.google.gson.annotations.SerializedName

class PrimpyBoxScores {
    @SerializedName("game_data")
    var boxScoreGameData: PrimpyBoxScoresGameData? = null
}
