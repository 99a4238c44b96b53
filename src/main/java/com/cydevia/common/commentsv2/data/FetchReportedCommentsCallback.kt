package com.cydevia.common.commentsv2.data

import com.melmetix.comment.models.CommentReport
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for fetchReportedComments that builds the reported-comments map,
 * replaces the cached entries for the requested IDs on success, and resumes the continuation with the map.
 */
internal class FetchReportedCommentsCallback(
    private val commentIds: List<String>,
    private val repository: MelmeTixCommentsV2Repository,
    private val continuation: CancellableContinuation<Map<String, CommentReport>>,
) : (List<CommentReport>?, String?) -> Unit {
    override fun invoke(reports: List<CommentReport>?, errorMessage: String?) {
        // Reports lacking a commentId are dropped; for duplicate IDs the last report is kept.
        val map = reports?.mapNotNull { report -> report.commentId?.let { it to report } }?.toMap().orEmpty()

        if (errorMessage == null) {
            // Clearing every requested ID first removes stale reports for comments no longer
            // reported; on error the cache is left unchanged.
            commentIds.forEach { repository.commentToReportCache.remove(it) }
            repository.commentToReportCache.putAll(map)
        }
        if (continuation.isActive) continuation.resumeWith(Result.success(if (errorMessage != null) emptyMap() else map))
    }
}
