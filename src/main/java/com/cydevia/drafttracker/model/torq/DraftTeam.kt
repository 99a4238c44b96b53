package com.cydevia.drafttracker.model.torq

/**
 * A team entry in [DraftAggregateBody.teams].
 */
data class DraftTeam(
    val abbr: String?,
    val name: String?,
    val nickname: String?,
    val staff: Staff?,
    val needs: List<String>?,
)
