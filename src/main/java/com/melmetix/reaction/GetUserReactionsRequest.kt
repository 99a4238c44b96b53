/*
 * Holds the filters for listing user reactions; unlike the count request, it takes lists of spaces
 * and target groups, and every field has a default, with paging starting at
 * MelmeTixPagination.FIRST.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination

data class GetUserReactionsRequest(
    val reactionSpaceIds: List<String> = listOf(),
    val targetGroupIds: List<String> = listOf(),
    val targetIds: List<String> = listOf(),
    val reactionId: String? = null,
    val reactedById: String? = null,
    val relationshipType: String? = null,
    val relationshipFromProfileId: String? = null,
    val melmeTixPagination: MelmeTixPagination = MelmeTixPagination.FIRST,
)
