package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.dismissEditProfile] directly.
 */
private fun CommentsV2BottomSheetFragment.DismissEditProfile(): () -> Unit = commentsV2ViewModel::dismissEditProfile
