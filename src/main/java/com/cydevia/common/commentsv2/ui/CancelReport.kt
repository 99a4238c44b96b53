package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.cancelReport] directly.
 */
private fun CommentsV2BottomSheetFragment.CancelReport(): (String) -> Unit = commentsV2ViewModel::cancelReport
