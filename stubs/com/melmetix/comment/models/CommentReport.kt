// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/** A report of a comment: who reported it, why, and its review status. */
data class CommentReport(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String? = null,
    @SerializedName("comment_id") val commentId: String,
    @SerializedName("comment_board_id") val commentBoardId: String? = null,
    @SerializedName("reported_by_id") val reportedById: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("report_status") val reportStatus: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("comment") val comment: Comment? = null,
)
