// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// Requests of the reaction client.
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.reaction.models.ReactionSpace

data class CreateReactionSpaceRequest(
    val name: String? = null,
    val targetGroupId: String,
    val reactionsPackIds: List<String>,
)

data class UpdateReactionSpaceRequest(
    val id: String,
    val reactionsPackIds: List<String>,
)

/** Filters reaction spaces by id and target group; pages with the pagination. */
data class GetReactionSpaceRequest(
    val reactionSpaceId: String? = null,
    val targetGroupId: String? = null,
    val melmeTixPagination: MelmeTixPagination = MelmeTixPagination.FIRST,
)

class ReactionSpaceDetailTypeToken : TypeToken<ReactionSpace>()

class UpdateReactionSpaceTypeToken : TypeToken<ReactionSpace>()
