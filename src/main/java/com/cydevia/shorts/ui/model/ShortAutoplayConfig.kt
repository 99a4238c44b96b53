/*
 * Holds the state for autoplaying shorts: which video should autoplay, how many have autoplayed,
 * and the previous autoplay video.
 */
package com.cydevia.shorts.ui.model

import com.cydevia.cast.CastUtils
import com.cydevia.utils.Preferences

data class ShortAutoplayConfig(
    val autoplayVideoId: String?,
    val autoplayCount: Int,
    val previousAutoplayVideoId: String?
) {
    /**
     * Evaluated once when the instance is built, so later changes to preferences or cast
     * connection need a new config.
     */
    val isAutoplayingEnabled = canAutoplay()

    companion object {
        fun canAutoplay(): Boolean {
            return (Preferences.canAutoplay() && !CastUtils.isConnected())
        }
    }
}
const val MAX_AUTOPLAY_COUNT = 3
