package com.cydevia.common.commentsv2.ui

/**
 * Calls [CommentsV2BottomSheetFragment.onU18BlockedAcknowledged] directly.
 */
private fun CommentsV2BottomSheetFragment.U18BlockedAcknowledged(): () -> Unit = ::onU18BlockedAcknowledged
