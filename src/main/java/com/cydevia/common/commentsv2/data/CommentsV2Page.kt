/*
 * Holds one loaded page: top-level comments, their nested replies flattened into one list, a
 * load-more flag and reports keyed by comment id.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentReport

data class CommentsV2Page(
    val comments: List<Comment>,
    val canLoadMore: Boolean,
    val replies: List<Comment>,
    val reports: Map<String, CommentReport>,
) {
    companion object {
        fun build(
            rawComments: List<Comment>,
            canLoadMore: Boolean,
            reports: Map<String, CommentReport>,
        ): CommentsV2Page {
            val topLevel = rawComments.filter { it.parentCommentId == null }
            // Replies are taken only from kept entries' nested lists; a raw entry carrying a
            // parent id is discarded.
            val replies = topLevel.flatMap { it.replies.orEmpty() }
            return CommentsV2Page(topLevel, canLoadMore, replies, reports)
        }

        fun buildEmpty(): CommentsV2Page = CommentsV2Page(
            comments = emptyList(),
            canLoadMore = false,
            replies = emptyList(),
            reports = emptyMap(),
        )
    }
}
