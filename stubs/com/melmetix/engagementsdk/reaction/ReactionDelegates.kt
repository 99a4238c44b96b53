// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.UserReaction

/** Told when a reaction space of the session changes. */
interface ReactionSpaceDelegate {
    fun onReactionSpaceUpdated(reactionSpace: ReactionSpace)
}

/** Told when a user reaction is added to or removed from the session's space. */
interface UserReactionDelegate {
    fun onUserReactionAdded(userReaction: UserReaction)
    fun onUserReactionRemoved(userReaction: UserReaction)
}
