package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.deleteComment] directly.
 */
private fun CommentsV2BottomSheetFragment.DeleteComment(): (String) -> Unit = commentsV2ViewModel::deleteComment
