// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.comment

import com.melmetix.comment.models.Comment

/** One level of the thread a session shows: the comment whose replies are open (null for the board) and the list. */
data class CommentReplyStack(val comment: Comment?, val list: List<Comment> = listOf())
