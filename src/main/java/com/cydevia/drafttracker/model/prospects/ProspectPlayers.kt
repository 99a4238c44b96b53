package com.cydevia.drafttracker.model.prospects

/**
 * Represents a prospect player within a [DraftProspectsResponse]
 */
data class ProspectPlayers(
    val playerId: Int?,
    val firstName: String?,
    val lastName: String?,
    val playerTeamAssociations: List<PlayerTeamAssociation>?,
    val draftRanking: DraftRanking?)
