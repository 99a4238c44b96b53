/*
 * Receives a click on a video inside a named row, with both positions.
 */
package com.cydevia.leaguesections.watch.ui

import com.cydevia.common.video.VideoOnDemandInterface

interface VodInNamedRowClickListener {
    fun onVodClicked(vod: VideoOnDemandInterface, rowName: String, rowIndex: Int, indexOfVodInRow: Int)
}
