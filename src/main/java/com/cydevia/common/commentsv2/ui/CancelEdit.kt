package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.cancelEdit] directly.
 */
private fun CommentsV2BottomSheetFragment.CancelEdit(): () -> Unit = commentsV2ViewModel::cancelEdit
