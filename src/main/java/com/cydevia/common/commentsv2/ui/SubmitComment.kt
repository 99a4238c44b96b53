package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.submitComment] directly.
 */
private fun CommentsV2BottomSheetFragment.SubmitComment(): (String) -> Unit = commentsV2ViewModel::submitComment
