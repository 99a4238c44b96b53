package com.cydevia.leaguesections.home.common.ui.viewholder

import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel

/**
 * Fires [onImpression] exactly once per fresh play when qualifying video playback is detected for the tracked model.
 *
 * The tracker only arms when the host explicitly reports a fresh play start via [onFreshPlayStarted].
 */
class VerticalVideoPlayImpressionTracker(
        private val thresholdMs: Int = DEFAULT_IMPRESSION_THRESHOLD_MS,
        private val onImpression: (InlineVideoUiModel) -> Unit
) {
    private var trackedModel: InlineVideoUiModel? = null
    private var hasFired: Boolean = false

    /**
     * Explicitly arms tracking for a fresh play for [model].
     */
    fun onFreshPlayStarted(model: InlineVideoUiModel?) {
        // Passing null disarms tracking, the same as reset().
        trackedModel = model
        hasFired = false
    }

    /**
     * Called on player progress. If the currently armed model is portrait and playback has reached
     * [thresholdMs], fires [onImpression] once.
     */
    fun onProgress(currentPositionMs: Int) {
        val model = trackedModel ?: return
        // hasFired stays true until the next fresh play or reset, so later progress never
        // re-fires. Landscape models never fire. With 2_000, 1999 is ignored and 2000 fires.
        if (hasFired || !model.isPortrait || currentPositionMs < thresholdMs) return
        // This is set before the callback, so an onProgress call made from inside onImpression
        // cannot fire a second time.
        hasFired = true
        onImpression(model)
    }

    /** Disarms tracking and clears dedup state. */
    fun reset() {
        trackedModel = null
        hasFired = false
    }

    companion object {
        const val DEFAULT_IMPRESSION_THRESHOLD_MS: Int = 2_000
    }
}
