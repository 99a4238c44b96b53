/*
 * Decides for each emitted index whether to ask for the next page, reading only the Success state
 * passed in at construction.
 */
package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts pagination when the emitted index reaches the last comment of the list.
 */
internal class LoadNextPageCollector(
    val uiState: CommentsV2UiState.Success,
    val onLoadNextPage: () -> Unit,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        val total = uiState.comments.size
        // With 20 comments, index 19 triggers a load and 18 does not. A null index, no more pages,
        // a load in flight or a page error each block it.
        val shouldLoadNextPage =
            value != null &&
                value >= total - 1 &&
                uiState.canLoadMore &&
                !uiState.isLoadingNextPage &&
                uiState.nextPageErrorRes == null
        if (shouldLoadNextPage) {
            onLoadNextPage()
        }
    }
}
