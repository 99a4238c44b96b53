package com.cydevia.common.commentsv2.ui

/**
 * Calls [CommentsV2BottomSheetFragment.onReloadComments] directly.
 */
private fun CommentsV2BottomSheetFragment.ReloadComments(): () -> Unit = ::onReloadComments
