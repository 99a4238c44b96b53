/*
 * Starts a comment load for the given filter at the first page and returns the result of
 * loadPagesUntilDisplayable.
 */
package com.cydevia.common.commentsv2.viewmodel

import com.cydevia.common.commentsv2.data.CommentsV2PageRequest
import com.cydevia.common.commentsv2.model.CommentsV2Filter

internal suspend fun CommentsV2ViewModel.loadCommentsResult(requestId: Int, filter: CommentsV2Filter): Result<Boolean> {
    return loadPagesUntilDisplayable(requestId, filter, CommentsV2PageRequest.FIRST)
}
