/*
 * On each captions-setting emission, recomputes whether this page should use captions from video
 * eligibility and the setting, applies the result to the player, and clears the portrait subtitle
 * view when captions are off.
 */
package com.cydevia.leaguesections.home.player.ui

import kotlinx.coroutines.flow.FlowCollector

internal class HomeVideoPlayerVideoFragmentCaptionsCollector(private val fragment: HomeVideoPlayerVideoFragment) : FlowCollector<Boolean> {
    override suspend fun emit(systemCaptionsEnabled: Boolean) {
        val shouldUseCaptions = fragment.shouldUseCaptionsForVideo()
        fragment.binding?.videoView?.setClosedCaptionsEnabled(shouldUseCaptions)
        if (!shouldUseCaptions) {
            fragment.binding?.verticalSubtitles?.setCues(emptyList())
        }
    }
}
