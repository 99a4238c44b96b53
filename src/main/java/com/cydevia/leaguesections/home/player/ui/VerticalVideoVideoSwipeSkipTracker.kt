/*
 * Classifies each visit to a video as a skip or a swipe. onSwipedTo arms the tracker and clears
 * progress, and reaching the threshold (2000 ms by default) or looping marks the visit as watched.
 * onSwipedAway disarms it and calls onSwipe when watched, onSkip otherwise; calls made before
 * arming are ignored.
 */
package com.cydevia.leaguesections.home.player.ui

import com.cydevia.debug.Diagnostics

class VerticalVideoVideoSwipeSkipTracker(
    private val skipThresholdMs: Int = DEFAULT_SWIPE_THRESHOLD_MS,
    internal val onSkip: () -> Unit,
    internal val onSwipe: () -> Unit,
) {
    private var isArmed = false
    private var hasSwipeThreshold = false
    private var hasLooped = false

    fun onSwipedTo() {
        isArmed = true
        hasSwipeThreshold = false
        hasLooped = false
    }

    fun onProgress(currentPositionMs: Int) {
        // Leaving at 1500 ms without a loop gives a skip; leaving after 2500 ms gives a swipe.
        if (isArmed && !hasSwipeThreshold && currentPositionMs >= skipThresholdMs) {
            hasSwipeThreshold = true
        }
    }

    fun onVideoLooped() {
        if (!isArmed) return
        hasLooped = true
    }

    fun onSwipedAway() {
        if (!isArmed) return
        isArmed = false
        if (!hasSwipeThreshold && !hasLooped) {
            Diagnostics.v(TAG) { "Triggering onSkip()" }
            onSkip()
        } else {
            Diagnostics.v(TAG) { "Triggering onSwipe()" }
            onSwipe()
        }
    }

    companion object {
        private const val TAG = "VerticalVideoVideoSwipeSkipTracker"
        const val DEFAULT_SWIPE_THRESHOLD_MS: Int = 2_000
    }
}
