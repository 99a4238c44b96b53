// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// Options of the comment requests that name one comment, report or board.
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class GetCommentBoardDetailRequestOptions(val commentBoardId: String)

data class GetCommentRequestOptions(val commentId: String)

data class DeleteCommentRequestOptions(val commentId: String)

/** Sent as the PATCH body: the comment's new text (commentId is not serialized). */
data class UpdateCommentRequestOptions(
    @Transient val commentId: String,
    @SerializedName("text") val text: String? = null,
    @SerializedName("custom_data") val customData: String? = null,
)

/** Sent as the POST body of a new report. */
data class CreateCommentReportRequestOptions(
    @SerializedName("comment_id") val commentId: String,
    @SerializedName("description") val description: String? = null,
)

data class GetCommentReportRequestOptions(val commentReportId: String)

data class DeleteCommentReportRequestOptions(val commentReportId: String)

data class DismissCommentReportRequestOptions(val commentReportId: String)

data class DismissAllReportsForACommentRequestOptions(val commentId: String)
