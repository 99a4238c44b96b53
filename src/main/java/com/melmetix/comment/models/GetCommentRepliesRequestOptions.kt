/*
 * Holds a comment ID, an optional sort order and optional reply filters; the filters default to
 * null, which Gson's default settings leave out when serializing.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class GetCommentRepliesRequestOptions(
    val commentId: String,
    val sorting: CommentSortingOptions?,
    @SerializedName("without_deleted_thread")
    val withoutDeletedThread: Boolean? = null,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerializedName("reaction_id")
    val reactionId: String? = null,
    @SerializedName("exclude_inactive_profile")
    val excludeInactiveProfile: Boolean? = null,
    @SerializedName("without_reported_thread")
    val withoutReportedThread: Boolean? = null
)
