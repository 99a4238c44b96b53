package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.refreshNewComments] directly.
 */
private fun CommentsV2BottomSheetFragment.RefreshNewComments(): () -> Unit = commentsV2ViewModel::refreshNewComments
