/*
 * Bundles the latest pieces of the watch screen into one snapshot and lazily picks trending videos
 * out of the channel data, using a fixed channel name.
 */
package com.cydevia.leaguesections.watch.viewmodel

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.ui.model.AutoplayingLiveVideoListUiModel
import com.cydevia.leaguesections.watch.ui.model.ChannelModel
import com.cydevia.rundown.model.RundownPayload
import com.cydevia.shorts.viewmodel.ShortVideo

class WatchPayload(
    val autoplayingLiveVideoListUiModel: AutoplayingLiveVideoListUiModel?,
    val upcomingEventsVideoData: List<EventData>?,
    val rundownPayload: RundownPayload?,
    val channelData: List<ChannelModel>?,
    val shorts: List<ShortVideo>?
) {
    companion object {
        const val TRENDING_CHANNEL_NAME = "editors-picks-cbs-sports"
        private const val TRENDING_VIDEO_MAX_COUNT = 10

        fun build(
            autoplayingListModel: AutoplayingLiveVideoListUiModel?,
            upcomingEventsVideoData: List<EventData>?,
            rundownPayload: RundownPayload?,
            channelData: List<ChannelModel>?,
            shorts: List<ShortVideo>?
        ): WatchPayload = WatchPayload(autoplayingListModel, upcomingEventsVideoData, rundownPayload, channelData, shorts)
    }
    /**
     * Cache for getTrendingChannelVods; an empty result does not count as cached, so a missing
     * channel is searched again on every call.
     */
    private var trendingVideos: List<VideoOnDemandInterface>? = null
    fun getTrendingChannelVods(): List<VideoOnDemandInterface>? {
        if (trendingVideos.isNullOrEmpty()) {
            // Takes at most ten videos from the first channel with the trending name, so 15 videos
            // yield the first 10; with no such channel or no channel data the result is an empty
            // list.
            trendingVideos = channelData
                ?.find { it.channelName == TRENDING_CHANNEL_NAME }
                ?.videos
                ?.take(TRENDING_VIDEO_MAX_COUNT)
                ?: emptyList()
        }
        return trendingVideos
    }
}
