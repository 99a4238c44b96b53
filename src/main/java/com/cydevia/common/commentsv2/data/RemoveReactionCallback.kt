/*
 * Bridges the remove-reaction callback into a coroutine result: any error string becomes a
 * failure, otherwise success whatever the response holds, and nothing is resumed once the
 * continuation is no longer active.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RemoveReactionCallback(
    private val continuation: CancellableContinuation<Result<Unit>>,
) : (MelmeTixEmptyResponse?, String?) -> Unit {

    override fun invoke(response: MelmeTixEmptyResponse?, error: String?) {
        if (!continuation.isActive) return
        val result: Result<Unit> =
            if (error != null) {
                Result.failure(Exception(error))
            } else {
                Result.success(Unit)
            }
        continuation.resume(result)
    }
}
