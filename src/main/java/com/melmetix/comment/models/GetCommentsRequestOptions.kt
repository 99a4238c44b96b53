/*
 * Carries optional filters and ordering for a comment-fetching request, and every field defaults
 * to null so callers set only what they need. Annotated fields map to snake_case JSON keys through
 * Gson, while sorting, repliedSince, repliedUntil, since and until keep their Kotlin names as
 * keys.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null fields are left out of the JSON, so an unset option sends no
 * key at all.
 */
data class GetCommentsRequestOptions(
    val sorting: CommentSortingOptions? = null,
    val repliedSince: String? = null,
    val repliedUntil: String? = null,
    @SerializedName("is_reported")
    val isReported: Boolean? = null,
    @SerializedName("top_level")
    val topLevel: Boolean? = null,
    val since: String? = null,
    val until: String? = null,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerializedName("without_deleted_thread")
    val withoutDeletedThread: Boolean? = null,
    @SerializedName("reaction_id")
    val reactionId: String? = null,
    @SerializedName("mentioned_profile_id")
    val mentionedProfileId: String? = null,
    @SerializedName("replies_limit")
    val repliesLimit: Int? = null,
    @SerializedName("relationship_type")
    val relationshipType: String? = null,
    @SerializedName("relationship_from_profile_id")
    val relationshipFromProfileId: String? = null,
    @SerializedName("exclude_inactive_profile")
    val excludeInactiveProfile: Boolean? = null,
    @SerializedName("without_reported_thread")
    val withoutReportedThread: Boolean? = null,
    @SerializedName("inline_replies_ordering")
    val inlineRepliesOrdering: InlineRepliesSorting? = null
)
