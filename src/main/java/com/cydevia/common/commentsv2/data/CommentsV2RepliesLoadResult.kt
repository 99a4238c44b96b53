/*
 * Carries one parent's loaded replies and their reports; the parent may be null.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentReport

data class CommentsV2RepliesLoadResult(
    val parentComment: Comment?,
    val replies: List<Comment>,
    val reports: Map<String, CommentReport>,
)
