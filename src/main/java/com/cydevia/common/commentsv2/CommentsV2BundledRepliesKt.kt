@file:JvmName("CommentsV2BundledRepliesKt")

package com.cydevia.common.commentsv2

import com.melmetix.comment.models.Comment

// Limit of replies bundled with each parent comment
const val BUNDLED_REPLIES_LIMIT = 1

/**
 * Returns the ids of these [Comment]s, each followed by the ids of its [Comment.replies].
 */
fun List<Comment>.idsWithBundledReplies(): List<String> =
    flatMap { listOf(it.id) + (it.replies ?: listOf()).map { reply -> reply.id } }
