package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.loadNextPage] directly.
 */
private fun CommentsV2BottomSheetFragment.LoadNextPage(): () -> Unit = commentsV2ViewModel::loadNextPage
