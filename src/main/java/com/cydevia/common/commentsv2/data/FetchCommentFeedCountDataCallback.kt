/*
 * Resumes a suspended count request with the CommentFeedCountData for targetBoardId, taken from a
 * response that may list several boards.
 */
package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.feed.CommentFeedCountData
import com.melmetix.comment.models.feed.CommentFeedCountResponse
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback that resolves one board's count from CommentFeedCountResponse and resumes a continuation with CommentFeedCountData.
 */
internal class FetchCommentFeedCountDataCallback(
    private val continuation: CancellableContinuation<Result<CommentFeedCountData>>,
    private val targetBoardId: String,
) : (CommentFeedCountResponse?, String?) -> Unit {
    override fun invoke(response: CommentFeedCountResponse?, error: String?) {
        if (continuation.isActive) {
            // An error string fails the result even if a response also arrived.
            val result = if (error != null) {
                Result.failure(Exception(error))
            } else {
                // Only the first entry whose commentBoardId equals targetBoardId is used, and a
                // null response, a null list or no matching board gives a failure.
                val data = response?.commentCounts?.firstOrNull { it.commentBoardId == targetBoardId }
                if (data != null) Result.success(data)
                else Result.failure(Exception("Failed to load comment count"))
            }
            continuation.resumeWith(Result.success(result))
        }
    }
}
