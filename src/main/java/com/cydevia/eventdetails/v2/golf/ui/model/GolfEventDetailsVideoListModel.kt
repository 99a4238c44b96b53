/*
 * Wraps live, on-demand and upcoming videos in GolfEventDetailsVideoListVideoModel items and
 * exposes them as one ordered list. The init block converts the nullable inputs once and keeps
 * only the first upcoming video; videos assembles a fresh list from them on each read.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.video.model.EventData

class GolfEventDetailsVideoListModel(liveVideos: List<EventData>?,
                                     vodVideos: List<VideoOnDemandInterface>?,
                                     upcomingVideos: List<EventData>?) {
    private val liveVideos = mutableListOf<GolfEventDetailsVideoListVideoModel>()
    private val vodVideos = mutableListOf<GolfEventDetailsVideoListVideoModel>()
    private val upcomingVideos = mutableListOf<GolfEventDetailsVideoListVideoModel>()

    init {
        liveVideos?.let {
            for(liveVideo in it) {
                this.liveVideos.add(GolfEventDetailsVideoListVideoModel(liveVideo, null))
            }
        }

        vodVideos?.let {
            for(vodVideo in it) {
                // Each on-demand item is cast to CommonVideoInterface, so an item that does not
                // implement it throws ClassCastException.
                this.vodVideos.add(GolfEventDetailsVideoListVideoModel(null, vodVideo as CommonVideoInterface))
            }
        }

        upcomingVideos?.let {
            if(it.isNotEmpty()) {
                this.upcomingVideos.add(GolfEventDetailsVideoListVideoModel(it.first(), null))
            }
        }
    }

    /**
     * Live videos come first, and the upcoming video is added only when there are none. On-demand
     * videos always follow, so no live videos, one upcoming and three on-demand give four items.
     */
    val videos: List<GolfEventDetailsVideoListVideoModel> get() {
        val list = mutableListOf<GolfEventDetailsVideoListVideoModel>()
        list.addAll(liveVideos)
        if(list.isEmpty()) {
            list.addAll(upcomingVideos)
        }
        list.addAll(vodVideos)
        return list
    }
}
