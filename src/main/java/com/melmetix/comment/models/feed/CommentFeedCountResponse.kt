/*
 * Wraps the per-board count entries returned by a count request.
 */
package com.melmetix.comment.models.feed

import com.google.gson.annotations.SerializedName

data class CommentFeedCountResponse(
    @SerializedName("comment_counts")
    val commentCounts: List<CommentFeedCountData>
)
