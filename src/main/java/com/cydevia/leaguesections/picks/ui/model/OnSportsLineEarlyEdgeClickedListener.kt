package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.video.VideoOnDemandInterface

/** Handle click events for SportsLine Early Edge video cards. */
interface OnSportsLineEarlyEdgeClickedListener {
    /**
     * Receives the video of the tapped card.
     */
    fun onSportsLineEarlyEdgeClicked(video: VideoOnDemandInterface)
}
