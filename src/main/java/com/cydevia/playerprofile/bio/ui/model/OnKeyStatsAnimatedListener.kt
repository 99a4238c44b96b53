package com.cydevia.playerprofile.bio.ui.model

/**
 * Callback with no arguments, signalled once key stats have animated.
 */
interface OnKeyStatsAnimatedListener {
    fun onKeyStatsAnimated()
}
