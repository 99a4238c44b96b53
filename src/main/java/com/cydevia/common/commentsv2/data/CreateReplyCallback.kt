/*
 * Converts a reply-creation callback's comment or error string into a Result<Comment> and resumes
 * the waiting continuation with it.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.Comment
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for createReply that resumes a CancellableContinuation with Result<Comment>.
 */
internal class CreateReplyCallback(
    private val continuation: CancellableContinuation<Result<Comment>>,
) : (Comment?, String?) -> Unit {
    override fun invoke(comment: Comment?, error: String?) {
        // An error string wins even when a comment also arrives.
        val result = when {
            error != null -> Result.failure(Exception(error))
            comment != null -> Result.success(comment)
            else -> Result.failure(Exception("Failed to create reply"))
        }
        // Skipped once cancelled, and failures reach the caller as values, not thrown exceptions.
        if (continuation.isActive) continuation.resumeWith(Result.success(result))
    }
}
