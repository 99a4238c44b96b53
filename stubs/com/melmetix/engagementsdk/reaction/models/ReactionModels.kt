// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// The reaction data the server returns.
package com.melmetix.engagementsdk.reaction.models

import com.google.gson.annotations.SerializedName

/** A reaction space: the reaction packs offered on the targets of one group (e.g. the comments of a board). */
data class ReactionSpace(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("target_group_id") val targetGroupId: String? = null,
    @SerializedName("reaction_pack_ids") val reactionPackIds: List<String> = emptyList(),
)

/** One user's reaction to one target. */
data class UserReaction(
    @SerializedName("id") val id: String,
    @SerializedName("reaction_space_id") val reactionSpaceId: String? = null,
    @SerializedName("target_id") val targetId: String? = null,
    @SerializedName("reaction_id") val reactionId: String,
    @SerializedName("reacted_by_id") val reactedById: String? = null,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
)

/** The reaction counts of one target. */
data class TargetUserReactionCount(
    @SerializedName("target_id") val targetId: String,
    @SerializedName("reactions") val reactions: List<ReactionCount> = emptyList(),
)

/** How many times one reaction was given, and the id of the current user's own, if any. */
data class ReactionCount(
    @SerializedName("reaction_id") val reactionId: String,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("self_reacted_user_reaction_id") val selfReactedUserReactionId: String? = null,
)
