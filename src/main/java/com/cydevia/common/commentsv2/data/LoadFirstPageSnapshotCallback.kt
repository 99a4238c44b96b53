/*
 * Resumes a suspended first-page snapshot load with the page and error string as a Pair, the same
 * shape LoadCommentsCallback delivers.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.Comment
import com.melmetix.utils.PaginationResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for loading the first page snapshot that resumes the snapshot continuation.
 */
internal class LoadFirstPageSnapshotCallback(
    private val continuation: CancellableContinuation<Pair<PaginationResponse<Comment>?, String?>>,
) : (PaginationResponse<Comment>?, String?) -> Unit {
    override fun invoke(commentsPage: PaginationResponse<Comment>?, error: String?) {
        // The isActive check skips a cancelled or already-resumed continuation, and both values
        // pass through unchecked.
        if (continuation.isActive) continuation.resumeWith(Result.success(commentsPage to error))
    }
}
