/*
 * Middle level of the response, mapping the JSON "favorites" object into scores.
 */
package com.cydevia.leaguesections.scores.server.models

import com.google.gson.annotations.SerializedName

internal class ScoresData {
    @SerializedName("favorites")
    var scores: PrimyScores? = null
        private set
}
