// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.comment

import com.melmetix.comment.models.Comment

/** Keeps a comment session's reply lists and count between sessions of the same board (the app supplies it). */
interface CommentLocalCacheDelegate {
    fun getCommentReplyMap(): Map<String, List<Comment>>?
    fun getOriginalCommentReplyMap(): Map<String, List<Comment>>?
    fun getCommentCount(): Int
    fun saveHashmaps(commentReplyMap: Map<String, List<Comment>>, originalCommentReplyMap: Map<String, List<Comment>>)
    fun saveCommentCount(count: Int)
}
