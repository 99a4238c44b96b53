/*
 * Resumes a suspended deletion with Result<Unit>, judging the outcome only by the error string.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback that resumes a continuation when comment deletion completes.
 */
internal class DeleteCommentCallback(
    private val continuation: CancellableContinuation<Result<Unit>>,
) : (MelmeTixEmptyResponse?, String?) -> Unit {
    /**
     * The response body is never read, so a null response with no error still counts as success.
     */
    override fun invoke(response: MelmeTixEmptyResponse?, errorMessage: String?) {
        if (continuation.isActive) {
            val result = when {
                errorMessage != null -> Result.failure(Exception(errorMessage))
                else -> Result.success(Unit)
            }
            // Failure reaches the caller as a value, not a throw.
            continuation.resumeWith(Result.success(result))
        }
    }
}
