package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.collapseReplies] directly.
 */
private fun CommentsV2BottomSheetFragment.CollapseReplies(): (String) -> Unit = commentsV2ViewModel::collapseReplies
