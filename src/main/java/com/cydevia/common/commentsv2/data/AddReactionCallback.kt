package com.cydevia.common.commentsv2.data

import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for adding a reaction that resumes a CancellableContinuation.
 * Success and failure are derived from reaction and errorMessage.
 */
internal class AddReactionCallback(
    private val continuation: CancellableContinuation<Result<UserReaction>>,
) : (UserReaction?, String?) -> Unit {
    override fun invoke(reaction: UserReaction?, errorMessage: String?) {
        if (continuation.isActive) {
            // A reaction that arrives alongside an error message still counts as failure.
            val result: Result<UserReaction> = if (reaction != null && errorMessage == null) {
                Result.success(reaction)
            } else {
                Result.failure(Exception(errorMessage ?: "Unknown failure adding reaction"))
            }
            // Failures are delivered as a value inside Result, never thrown into the awaiting
            // coroutine.
            continuation.resumeWith(Result.success(result))
        }
    }
}
