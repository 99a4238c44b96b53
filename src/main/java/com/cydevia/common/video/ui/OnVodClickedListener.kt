/*
 * Receives the video-on-demand item a user tapped in a list.
 */
package com.cydevia.common.video.ui

import com.cydevia.common.video.VideoOnDemandInterface

interface OnVodClickedListener {
    fun onVodClicked(vod: VideoOnDemandInterface)
}
