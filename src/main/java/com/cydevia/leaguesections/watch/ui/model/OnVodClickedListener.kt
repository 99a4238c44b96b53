package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.video.VideoOnDemandInterface

/**
 * Reports a click on a video on demand item
 */
interface OnVodClickedListener {
    /**
     * Receives the tapped video on demand item once per click.
     */
    fun onVodClicked(vod: VideoOnDemandInterface)
}
