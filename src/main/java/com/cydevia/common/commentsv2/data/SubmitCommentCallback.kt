/*
 * Turns a submit-comment callback into a coroutine result: an error string becomes a failure, a
 * returned comment a success, and neither a generic failure; the continuation is resumed only
 * while still active.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.Comment
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class SubmitCommentCallback(
    private val continuation: CancellableContinuation<Result<Comment>>,
) : (Comment?, String?) -> Unit {

    override fun invoke(comment: Comment?, error: String?) {
        val result: Result<Comment> =
            when {
                error != null -> Result.failure(Exception(error))
                comment != null -> Result.success(comment)
                else -> Result.failure(Exception("Failed to submit comment"))
            }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
