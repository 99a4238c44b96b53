/*
 * Converts a replies callback into a coroutine result: an error string takes priority as a
 * failure, a missing list with no error counts as an empty success, and the continuation is
 * resumed only while active.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.Comment
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class LoadRepliesCallback(
    private val continuation: CancellableContinuation<Result<List<Comment>>>,
) : (List<Comment>?, String?) -> Unit {

    override fun invoke(comments: List<Comment>?, error: String?) {
        val result: Result<List<Comment>> =
            when {
                error != null -> Result.failure(Exception(error))
                comments != null -> Result.success(comments)
                else -> Result.success(emptyList())
            }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
