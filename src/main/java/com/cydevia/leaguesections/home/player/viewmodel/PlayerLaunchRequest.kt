/*
 * Tells player launches apart: an already resolved video, or only a video id to resolve.
 */
package com.cydevia.leaguesections.home.player.viewmodel

import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo

sealed interface PlayerLaunchRequest {
    data class Resolved(val video: SwipeablePlayerVideo) : PlayerLaunchRequest

    data class FromVideoId(val videoId: String) : PlayerLaunchRequest
}
