package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.loadMoreReplies] directly.
 */
private fun CommentsV2BottomSheetFragment.LoadMoreReplies(): (String) -> Unit = commentsV2ViewModel::loadMoreReplies
