package com.cydevia.leaguesections.home.player.ui

import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import kotlinx.coroutines.flow.drop

/**
 * Observer that manages video captions/subtitles state changes.
 *
 * Responsibilities:
 * - Observe captions state changes from HomeVideoPlayerViewModel
 * - Configure closed captions enabled/disabled on the video player
 */
private class HomeVideoPlayerVideoFragmentCaptionsObserver(private val fragment: HomeVideoPlayerVideoFragment) {

    private val videoPlayerActivityViewModel: HomeVideoPlayerViewModel?
        get() = fragment.videoPlayerActivityViewModel

    /**
     * Collects caption state changes and configures the video player accordingly.
     */
    suspend fun collectCaptionsState() {
        // Returns at once if the view model or its captions flow is absent, and nothing is
        // collected then.
        val viewModel = videoPlayerActivityViewModel ?: return
        val videoPlayerCaptionsFlow = viewModel.getVideoPlayerCaptionsFlow() ?: return
        // Suspends for as long as collection runs, so the caller needs its own coroutine.
        videoPlayerCaptionsFlow
            .drop(1) // Skip initial value set automatically upon observation
            .collect(HomeVideoPlayerVideoFragmentCaptionsCollector(fragment))
    }
}
