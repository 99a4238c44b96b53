package com.cydevia.common.commentsv2.ui

/**
 * Calls [CommentsV2BottomSheetFragment.launchSignInFlow] directly.
 */
private fun CommentsV2BottomSheetFragment.LaunchSignInFlow(): () -> Unit = ::launchSignInFlow
