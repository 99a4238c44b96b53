/*
 * Models the comments screen as one of four immutable states: loading, a loaded list with paging,
 * reply, edit and delete progress, an error message resource, or a block for under-18 users. Each
 * state carries the selected filter.
 */
package com.cydevia.common.commentsv2.viewmodel

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cysario.sclib.R

@Immutable
sealed interface CommentsV2UiState {
    /**
     * Declared on the interface so the filter can be read from any state without checking its
     * type.
     */
    val selectedFilter: CommentsV2Filter

    data class Loading(
        override val selectedFilter: CommentsV2Filter = CommentsV2Filter.LATEST
    ) : CommentsV2UiState

    /**
     * Optional fields default to empty, zero, false or null, so a plain loaded list needs only the
     * filter, the comments and the two paging flags.
     */
    data class Success(
        override val selectedFilter: CommentsV2Filter,
        val comments: List<MelmeTixComment>,
        val canLoadMore: Boolean,
        val isLoadingNextPage: Boolean,
        val totalCount: Int = 0,
        val nextPageErrorRes: Int? = null,
        val isSubmittingComment: Boolean = false,
        val replyStates: Map<String, ReplyLoadState> = emptyMap(),
        val replyingToCommentId: String? = null,
        val replyingToAuthorName: String? = null,
        val editTarget: EditTarget? = null,
        val deletingIds: Set<String> = emptySet(),
        val newCommentCount: Int = 0,
        val hasReachedReportLimit: Boolean = false
    ) : CommentsV2UiState

    /**
     * Unlike Loading and U18Blocked, the filter here has no default and must be passed.
     */
    data class Error(
        override val selectedFilter: CommentsV2Filter,
        @StringRes val messageRes: Int
    ) : CommentsV2UiState

    /**
     * Comments are unavailable to an under-18 user.
     */
    data class U18Blocked(
        override val selectedFilter: CommentsV2Filter = CommentsV2Filter.LATEST,
        @StringRes val messageRes: Int = R.string.comments_v2_u18_unavailable
    ) : CommentsV2UiState
}
