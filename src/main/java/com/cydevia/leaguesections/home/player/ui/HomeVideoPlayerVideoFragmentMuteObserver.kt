package com.cydevia.leaguesections.home.player.ui

import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import kotlinx.coroutines.flow.drop

/**
 * Observer that manages video mute/unmute state changes.
 *
 * Responsibilities:
 * - Observe mute state changes from HomeVideoPlayerViewModel
 * - Update video player mute state when the mute state changes
 */
private class HomeVideoPlayerVideoFragmentMuteObserver(private val fragment: HomeVideoPlayerVideoFragment) {

    private val videoPlayerActivityViewModel: HomeVideoPlayerViewModel?
        get() = fragment.videoPlayerActivityViewModel

    /**
     * Collects mute state changes and updates the video player accordingly.
     */
    suspend fun collectMuteState() {
        // Returns at once if the view model or its mute flow is absent, and nothing is collected
        // then.
        val viewModel = videoPlayerActivityViewModel ?: return
        val videoPlayerMuteFlow = viewModel.getVideoPlayerMuteFlow() ?: return
        // Suspends for as long as collection runs, so the caller needs its own coroutine.
        videoPlayerMuteFlow
            .drop(1) // Skip initial value set automatically upon observation
            .collect(HomeVideoPlayerVideoFragmentMuteCollector(fragment))
    }
}
