package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.toggleReaction] directly.
 */
private fun CommentsV2BottomSheetFragment.ToggleReaction(): (String, String) -> Unit = commentsV2ViewModel::toggleReaction
