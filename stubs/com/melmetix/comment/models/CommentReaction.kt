// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/** How many times one reaction was given to a comment, and the current user's own reaction's id, if any. */
data class CommentReaction(
    @SerializedName("reaction_id") val reactionId: String,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("self_reacted_user_reaction_id") val selfReactedUserReactionId: String? = null,
)
