// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.GetCommentBoardDetailRequestOptions

interface MelmeTixCommentBoardClient {
    fun getCommentBoardDetails(
        commentBoardDetailRequestOptions: GetCommentBoardDetailRequestOptions,
        melmeTixCallback: (CommentBoard?, String?) -> Unit,
    )
}
