/*
 * Resumes a suspended reaction-space lookup with the first returned ReactionSpace.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for getReactionSpace that resumes a CancellableContinuation.
 */
internal class GetReactionSpaceCallback(
    private val continuation: CancellableContinuation<ReactionSpace?>,
) : (List<ReactionSpace>?, String?) -> Unit {
    override fun invoke(spaces: List<ReactionSpace>?, error: String?) {
        if (continuation.isActive) {
            // The error string is ignored, a null or empty list resumes with null, and any extra
            // spaces are dropped.
            continuation.resumeWith(Result.success(spaces?.firstOrNull()))
        }
    }
}
