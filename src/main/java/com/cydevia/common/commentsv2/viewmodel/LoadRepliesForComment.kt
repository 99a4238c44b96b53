/*
 * Asks the comments repository to open the replies of one comment.
 */
package com.cydevia.common.commentsv2.viewmodel

internal suspend fun CommentsV2ViewModel.loadRepliesForComment(commentId: String) {
    commentsRepository.openReplies(commentId)
}
