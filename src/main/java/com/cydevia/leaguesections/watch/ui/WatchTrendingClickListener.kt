/*
 * Reports an interaction with a video in a trending row, where vodPosition may be null.
 */
package com.cydevia.leaguesections.watch.ui

import com.cydevia.common.video.VideoOnDemandInterface

interface WatchTrendingClickListener {
    fun onTrendingRowInteraction(vod: VideoOnDemandInterface, rowName: String, rowIndex: Int, vodPosition: Int?)
}
