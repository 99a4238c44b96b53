package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.consumeReactionBounce] directly.
 */
private fun CommentsV2BottomSheetFragment.ConsumeReactionBounce(): (String, String) -> Unit = commentsV2ViewModel::consumeReactionBounce
