package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.startEditProfile] directly.
 */
private fun CommentsV2BottomSheetFragment.StartEditProfile(): (String) -> Unit = commentsV2ViewModel::startEditProfile
