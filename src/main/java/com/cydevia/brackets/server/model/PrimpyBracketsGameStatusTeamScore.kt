/*
 * One side's score: total kept as text, shootout goals under the key shootoutgoals.
 */
package com.cydevia.brackets.server.model

import com.google.gson.annotations.SerializedName

class PrimpyBracketsGameStatusTeamScore(
        val total: String?,
        @SerializedName("shootoutgoals")
        val shootoutGoals: Int?
)
