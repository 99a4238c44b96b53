package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.loadReplies] with the default value of its second parameter.
 */
private fun CommentsV2BottomSheetFragment.LoadReplies(): (String) -> Unit = { commentId ->
    commentsV2ViewModel.loadReplies(commentId)
}
