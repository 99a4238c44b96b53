package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.reportComment] directly.
 */
private fun CommentsV2BottomSheetFragment.ReportComment(): (String) -> Unit = commentsV2ViewModel::reportComment
