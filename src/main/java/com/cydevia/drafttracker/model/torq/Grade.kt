package com.cydevia.drafttracker.model.torq

/**
 * One grade in [DraftAggregateBody.grades].
 */
data class Grade(
    val grade: String?,
    val authorName: String?,
    val analysis: String?,
)
