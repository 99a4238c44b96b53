/*
 * Models the player launch as loading, an error with an optional message, or ready with the video
 * to launch.
 */
package com.cydevia.leaguesections.home.player.viewmodel

import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo

sealed interface PlayerLaunchState {
    data object Loading : PlayerLaunchState
    data class Error(val message: String?) : PlayerLaunchState
    data class Ready(val launchVideo: SwipeablePlayerVideo) : PlayerLaunchState
}
