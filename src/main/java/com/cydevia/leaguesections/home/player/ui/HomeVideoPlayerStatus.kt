/*
 * The two playback states a page records for itself; play/pause toggling, control visibility and
 * slider re-pausing all branch on them.
 */
package com.cydevia.leaguesections.home.player.ui

enum class HomeVideoPlayerStatus {
    PLAYING,
    PAUSED,
}
