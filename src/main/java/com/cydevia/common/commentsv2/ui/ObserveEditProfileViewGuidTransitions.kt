package com.cydevia.common.commentsv2.ui

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/**
 * Suspends while collecting; each flip of isEditing, entering or leaving edit mode, starts a new
 * view GUID.
 */
internal suspend fun CommentsV2BottomSheetFragment.observeEditProfileViewGuidTransitions() {
    commentsV2ViewModel.editProfileState
        .map { it.isEditing }
        .distinctUntilChanged()
        // The first value is the initial state, not a transition.
        .drop(1)
        .collect {
            // If the change was due to system config changes
            // (e.g. rotation), keep the same GUID.
            if (commentsV2ViewModel.inConfigChange) return@collect
            trackScreenWithNewViewGuid()
        }
}
