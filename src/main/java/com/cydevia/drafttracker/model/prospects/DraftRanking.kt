package com.cydevia.drafttracker.model.prospects

/**
 * Represents a [JsonObject] within a [ProspectPlayers].
 */
data class DraftRanking(
    val overallRank: Int?,
    val position: String?,
    val school: String?,
    val height: String?,
    val weight: String?)
