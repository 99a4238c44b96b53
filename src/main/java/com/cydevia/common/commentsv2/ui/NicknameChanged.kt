package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel

/**
 * Calls [CommentsV2ViewModel.onNicknameChanged] directly.
 */
private fun CommentsV2BottomSheetFragment.NicknameChanged(): (String) -> Unit = commentsV2ViewModel::onNicknameChanged
