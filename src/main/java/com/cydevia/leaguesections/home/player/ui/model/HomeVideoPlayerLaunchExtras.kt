/*
 * Pairs a PlayerLaunchRequest with OmnitureData; as a data class it gets value equality and copy.
 */
package com.cydevia.leaguesections.home.player.ui.model

import com.cydevia.leaguesections.home.player.viewmodel.PlayerLaunchRequest
import com.cydevia.utils.OmnitureData

data class HomeVideoPlayerLaunchExtras(
    val request: PlayerLaunchRequest,
    val omnitureData: OmnitureData
)
