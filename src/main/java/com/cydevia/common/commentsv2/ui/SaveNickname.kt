package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.saveNickname] directly.
 */
private fun CommentsV2BottomSheetFragment.SaveNickname(): () -> Unit = commentsV2ViewModel::saveNickname
