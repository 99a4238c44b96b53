/*
 * Holds a channel's label, image and name, plus a mutable list of videos that starts empty.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.video.VideoOnDemandInterface

class ChannelModel(val label: String, val imageUrl: String?, val channelName: String?) {
    val videos: ArrayList<VideoOnDemandInterface> = ArrayList<VideoOnDemandInterface>()

    fun hasVideos(): Boolean {
        return videos.size > 0
    }
}
