package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel
import com.cydevia.livelikecomments.model.MelmeTixComment

/**
 * Calls [CommentsV2ViewModel.startReply] directly.
 */
private fun CommentsV2BottomSheetFragment.StartReply(): (MelmeTixComment) -> Unit = commentsV2ViewModel::startReply
