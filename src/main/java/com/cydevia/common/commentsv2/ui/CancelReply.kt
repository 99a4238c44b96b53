package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.cancelReply] directly.
 */
private fun CommentsV2BottomSheetFragment.CancelReply(): () -> Unit = commentsV2ViewModel::cancelReply
