/*
 * Holds the query for counting reactions in one reaction space; only reactionSpaceId is required,
 * and paging starts at MelmeTixPagination.FIRST.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination

data class GetUserReactionsCountRequest(
    val reactionSpaceId: String,
    val targetIds: List<String> = listOf(),
    val reactedById: String? = null,
    val relationshipType: String? = null,
    val relationshipFromProfileId: String? = null,
    val melmeTixPagination: MelmeTixPagination = MelmeTixPagination.FIRST,
)
