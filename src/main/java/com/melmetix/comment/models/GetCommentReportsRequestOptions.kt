/*
 * Bundles optional filters for fetching comment reports; two fields carry Gson snake_case keys,
 * and commentIds defaults to an empty list rather than null.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class GetCommentReportsRequestOptions(
    val reportStatus: ReportStatusOptions? = null,
    @SerializedName("comment_board_id")
    val commentBoardId: String? = null,
    @SerializedName("comment_id")
    val commentId: String? = null,
    val commentIds: List<String> = emptyList()
)
