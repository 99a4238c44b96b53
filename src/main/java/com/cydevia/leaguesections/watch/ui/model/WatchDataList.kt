/*
 * Builds the ordered row list for the watch screen from a WatchPayload. The rows come in this
 * order: live videos, upcoming events, the first channel, scoreboard promos, the rundown promo on
 * phones, the remaining channels with shorts after the first of them, and the feedback footer.
 * Each optional row is skipped when its data is null or empty.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData
import com.cydevia.leaguesections.watch.ui.getScoresWatchPromos
import com.cydevia.leaguesections.watch.viewmodel.WatchPayload
import com.cydevia.rundown.promo.model.PromoTeamModel
import com.cydevia.rundown.ui.model.RundownPromoModel
import com.cydevia.shorts.ui.model.ShortsListModel

class WatchDataList(
    val items: List<IWatchVideoData>
) {
    companion object {

        fun build(
            watchPayload: WatchPayload,
            isShortsComponentNew: Boolean,
            scoresProvider: IScoreProvider,
        ): WatchDataList {
            val list = mutableListOf<IWatchVideoData>()

            // The live row needs both live video rights and at least one live item.
            if (VideoUtil.hasLiveVideoRights()) {
                val liveVideoListUiModel = watchPayload.autoplayingLiveVideoListUiModel
                if (liveVideoListUiModel != null && liveVideoListUiModel.liveVideoList.items.isNotEmpty()) {
                    list.add(liveVideoListUiModel)
                }
            }

            // Upcoming
            watchPayload.upcomingEventsVideoData?.takeIf { it.isNotEmpty() }?.also {
                // Null or empty upcoming data adds no row.
                list.add(UpcomingEventsListUiModel(it, scoresProvider))
            }

            // The first channel always gets position 0, and the loop below numbers the remaining
            // channels from 1.
            watchPayload.channelData?.firstOrNull()?.also {
                list.add(
                    ChannelVideoListUiModel(
                        it.label, 0, it.videos, scoresProvider,
                        headerUiModel = WatchListHeaderUiModel(it.label, it.imageUrl)
                    )
                )
            }


            // The promo row is added only when at least one scoreboard promo exists.
            val scoreBoardPromos = getScoresWatchPromos()
            if (scoreBoardPromos.isNotEmpty()) {
                list.add(WatchPromosListUiModel(scoreBoardPromos))
            }

            // The rundown promo module appears only on non-tablet devices and only when it has
            // teams.
            if (!Configuration.isTabletDevice()) {
                // Modules
                watchPayload.rundownPayload?.takeIf { it.rundownTeams.isNotEmpty() }?.also { rundownPayload ->
                    val promoTeamModels = rundownPayload.rundownTeams.map {
                        PromoTeamModel.buildPromoTeamModel(it)
                    }
                    list.add(RundownPromoModel(promoTeamModels))
                }
            }

            // This flag records whether shorts were placed inside the channel loop, so the
            // fallback below doesn't add a second shorts row.
            var hasAddedShorts = false
            // Channel sections
            watchPayload.channelData?.takeIf { it.size > 1 }?.let { it.subList(1, it.size) }?.forEachIndexed { index, channelData ->
                val tVod = watchPayload.getTrendingChannelVods()
                // A channel with this name shows the trending VODs instead of its own videos, but
                // only when trending VODs exist. Otherwise it falls through to a normal channel
                // row.
                if (channelData.channelName == "editors-picks-cbs-sports" && !tVod.isNullOrEmpty()) {
                    val videoList = watchPayload.getTrendingChannelVods() ?: emptyList()

                    // The subList drops the first channel, so index + 1 restores each channel's
                    // place in channelData. For example, with three channels the loop indexes 0
                    // and 1 become positions 1 and 2.
                    list.add(
                        TrendingVideosListModel(
                                WatchListHeaderUiModel(channelData.label, channelData.imageUrl),
                            videoList,
                            index + 1,
                            scoresProvider
                        )
                    )
                } else {
                    list.add(
                        ChannelVideoListUiModel(
                            channelData.label,
                            index + 1,
                            channelData.videos,
                            scoresProvider,
                            headerUiModel = WatchListHeaderUiModel(channelData.label, channelData.imageUrl)
                        )
                    )
                }

                // We'll place the shorts carousel at index 1
                if (index == 0 && watchPayload.shorts?.isNotEmpty() == true) {
                    // Shorts follow the first channel handled by this loop, which is the second
                    // channel overall.
                    list.add(ShortsListModel(watchPayload.shorts, isShortsComponentNew))
                    hasAddedShorts = true
                }
            }

            // With fewer than two channels the loop never places shorts, so they go here, just
            // before the footer.
            if (!hasAddedShorts && watchPayload.shorts?.isNotEmpty() == true) {
                list.add(ShortsListModel(watchPayload.shorts, isShortsComponentNew))
            }

            // The footer view
            list.add(SendFeedbackDataModel())

            // The footer added just above is always the last row.
            return WatchDataList(list)
        }
    }
}
