package com.cydevia.common.commentsv2.data

/**
 * Shared visibility context for filtering deleted/reported comments.
 */
data class CommentVisibilityContext(
    val deletedIds: Set<String>,
    val reportedByMeIds: Set<String>,
    val reportCountLimit: Int
)
