/*
 * Carries one comment board's totals, counting all comments and top-level comments separately.
 */
package com.melmetix.comment.models.feed

import com.google.gson.annotations.SerializedName

data class CommentFeedCountData(
    @SerializedName("comment_board_id")
    val commentBoardId: String,

    @SerializedName("comments_count")
    val commentsCount: Int,

    @SerializedName("top_level_comments_count")
    val topLevelCommentsCount: Int
)
