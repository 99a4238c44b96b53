/*
 * Holds a book's id, names, active flag and team outcomes, read by Gson with the "_id" and
 * "active" keys mapped to other property names.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

data class PrimpyScoresOddsTeamBook(
    @SerializedName("_id") val id: String?,
    val name: String?,
    val displayName: String?,
    @SerializedName("active") val isActive: Boolean?,
    val teamOutcomes: List<PrimpyScoresOddsTeamOutcome>?
)
