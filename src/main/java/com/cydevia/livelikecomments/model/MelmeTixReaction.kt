/*
 * Models one reaction's tally and the current user's selection, and orders a list so that selected
 * reactions come first.
 */
package com.cydevia.livelikecomments.model

data class MelmeTixReaction(
    val reactionId: String?,
    val count: Int?,
    val createdAt: Long,
    val selfReactedUserReactionId: String?,
    val isJustSelected: Boolean = false
) {
    val isSelected: Boolean = selfReactedUserReactionId != null
}

internal fun List<MelmeTixReaction>.sort(): List<MelmeTixReaction> {
    if (isEmpty()) return this

    // Selected reactions come newest first; when createdAt ties, the higher count wins, and a null
    // count counts as 0.
    val selectedReactions = filter { it.isSelected }
        .sortedWith { left, right ->
            val createdComparison = right.createdAt.compareTo(left.createdAt)
            if (createdComparison != 0) {
                createdComparison
            } else {
                (right.count ?: 0).compareTo(left.count ?: 0)
            }
        }

    // Unselected reactions are ordered by count alone, highest first.
    val unselectedReactions = filterNot { it.isSelected }
        .sortedByDescending { it.count ?: 0 }

    return selectedReactions + unselectedReactions
}
