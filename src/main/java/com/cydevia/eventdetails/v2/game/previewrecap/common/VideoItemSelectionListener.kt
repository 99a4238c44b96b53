/*
 * Declares a callback that receives the on-demand video the user clicked.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common

import com.cydevia.common.video.VideoOnDemandInterface

interface VideoItemSelectionListener {
    fun onVideoClicked(video: VideoOnDemandInterface)
}
