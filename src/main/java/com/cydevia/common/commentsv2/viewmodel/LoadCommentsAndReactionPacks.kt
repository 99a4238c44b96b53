/*
 * Prepares the comments screen. When an authenticated profile is required, it ensures one exists
 * and fills the profile flows, or clears them and asks the UI to show a profile error. Comments
 * are loaded after that in every case, and reaction packs are loaded last.
 */
package com.cydevia.common.commentsv2.viewmodel

import com.cydevia.livelikecomments.MelmeTixManager

internal suspend fun CommentsV2ViewModel.loadCommentsAndReactionPacks(
    requireAuthenticatedProfile: Boolean,
    cameFromSignIn: Boolean
) {
    if (requireAuthenticatedProfile) {
        val result = profileRepository.ensureProfile()
        if (!result.profileRequestFailed) {
            isProfileAssociatedFlow.value = true
            if (result.didStoreNewToken) {
                // A new token resets the repository and cancels the session only when MelmeTix is
                // already running, before loadComments below.
                if (MelmeTixManager.isInitialized()) {
                    commentsRepository.reset()
                    sessionJob?.cancel()
                    sessionJob = null
                }
            }
            userAvatarColorHexFlow.value = profileRepository.getAvatarColorHex()
            userScreenNameFlow.value = profileRepository.getUserScreenName()
            // After sign-in, a new profile opens profile editing with its nickname, or an empty
            // one when there is none. Otherwise onboarding is marked incomplete before the pending
            // flag below is read.
            if (result.isNewProfile) {
                if (cameFromSignIn) {
                    startEditProfile(result.nickname ?: "")
                } else {
                    profileRepository.setOnboardingComplete(false)
                }
            }
            profileOnboardingPendingFlow.value = !profileRepository.isOnboardingComplete
        } else {
            isProfileAssociatedFlow.value = false
            submitEventsFlow.emit(CommentSubmitEvent.ShowProfileErrorDialog)
            userAvatarColorHexFlow.value = null
            userScreenNameFlow.value = null
        }
    }
    loadComments()
    val packsResult = commentsRepository.loadReactionPacks()
    // A failed pack load leaves the previous reaction pack in place.
    if (packsResult.isSuccess) {
        _reactionPack.value = packsResult.getOrThrow()
    }
}
