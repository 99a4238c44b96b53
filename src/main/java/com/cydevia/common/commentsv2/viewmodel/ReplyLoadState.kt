/*
 * A comment's replies are not loaded, loading, or loaded; loaded-state flags count only
 * non-deleted replies against totalCount.
 */
package com.cydevia.common.commentsv2.viewmodel

import com.cydevia.livelikecomments.model.MelmeTixComment

sealed interface ReplyLoadState {
    data object NotLoaded : ReplyLoadState
    data object Loading : ReplyLoadState
    data class Loaded(
        val replies: List<MelmeTixComment>,
        val totalCount: Int,
        val isLoadingMore: Boolean,
        val expanded: Boolean
    ) : ReplyLoadState {
        val visibleReplyCount: Int get() = replies.count { !it.isDeleted }
        /**
         * For example, 3 visible of 5 total gives true; deleted replies never count toward it.
         */
        val canLoadMore: Boolean get() = visibleReplyCount < totalCount
        val showLoadMore: Boolean get() = !isLoadingMore && canLoadMore
        /**
         * Shown only when at least two replies are visible and none remain to load.
         */
        val showCollapse: Boolean get() = visibleReplyCount >= 2 && !canLoadMore
        /** Whether the thread container should be visible in the UI. */
        val shouldShowThread: Boolean get() = visibleReplyCount > 0 || showLoadMore || isLoadingMore
    }
}
