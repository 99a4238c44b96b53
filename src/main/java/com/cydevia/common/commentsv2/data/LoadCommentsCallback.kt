/*
 * Resumes a suspended comment-page load with the raw page and error string as a Pair, leaving
 * their meaning to the caller.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.Comment
import com.melmetix.utils.PaginationResponse
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for loadComments that resumes a CancellableContinuation with the page and error.
 */
internal class LoadCommentsCallback(
    private val continuation: CancellableContinuation<Pair<PaginationResponse<Comment>?, String?>>,
) : (PaginationResponse<Comment>?, String?) -> Unit {
    override fun invoke(commentsPage: PaginationResponse<Comment>?, error: String?) {
        if (continuation.isActive) {
            // Both values pass through as is, so either, both or neither may be null.
            continuation.resumeWith(Result.success(commentsPage to error))
        }
    }
}
