/*
 * Turns a list of events into the live video rows, one UI model per event, kept in input order.
 * Each event gets its score by game id, a title pair and a description from the private helpers.
 * At most one event becomes an autoplaying item. It must be the first one whose id matches
 * EventsManager's autoplay event, and only when the autoplay preference allows it, the video is
 * not restricted, cast is not connected and the autoplay URL is non-empty. Every other event,
 * video or not, becomes a plain LiveVideoUiModel.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.cast.CastUtils
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import com.cydevia.leaguesections.watch.ui.adapters.IAutoplayingLiveVideoListData
import com.cydevia.leaguesections.watch.ui.viewholders.getLeagueDisplayName
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences

/**
 * A list of the data used to build the AutoplayingLiveVideo list UI model.
 */
class AutoplayingLiveVideoListDataList(val items: List<IAutoplayingLiveVideoListData>) {
    companion object {

        fun build(events: List<EventData>, hqCurrentSegmentTitle: String?, omnitureData: OmnitureData, scoreProvider: IScoreProvider): AutoplayingLiveVideoListDataList {
            // Cast state is read once per build, and a null value counts as not connected.
            val castIsConnected = CastUtils.liveState.value ?: false
            val items = mutableListOf<IAutoplayingLiveVideoListData>()
            // Once set, this flag stops any later event with the same id from also becoming an
            // autoplaying item.
            var firstItemIsAutoplaying = false
            val autoPlayEvent = EventsManager.autoplayVideoEvent
            for (eventData in events) {
                // A null gameId skips the lookup and leaves the score null.
                val score: WatchTeamGameUiModel? = eventData.gameId?.let { scoreProvider.getScoreForGameId(it) }
                if (eventData.isVideo) {
                    // An event flagged isVideo must carry a LiveVideoInterface, or this cast
                    // throws ClassCastException.
                    val liveVideo = eventData.getVideo() as LiveVideoInterface
                    // A null autoplayUrl counts as empty through orEmpty, so the event falls
                    // through to the plain model.
                    if (Preferences.canAutoplay() && !firstItemIsAutoplaying && (eventData.id == autoPlayEvent?.id && !liveVideo.isRestricted
                                    && !castIsConnected && liveVideo.autoplayUrl.orEmpty().isNotEmpty())
                    ) {
                        firstItemIsAutoplaying = true
                        // build the autoplaying video config
                        val config = VideoUtil.createAutoPlayingLiveVideoConfig(liveVideo, omnitureData)
                        // The created config is then overridden: its URL becomes the autoplay URL
                        // and pre-roll ads are turned off.
                        config.videoUrl = liveVideo.autoplayUrl
                        config.isPreRollAdAllowed = false
                        items.add(
                                LiveAutoPlayingVideoUiModel(eventData.id, buildVideoTitle(eventData), buildVideoDescription(eventData, hqCurrentSegmentTitle),
                                        eventData.videoThumbnailUrl, ChannelUtils.isParamountPlusNetwork(eventData.networkAbbreviation.orEmpty()), eventData, config, omnitureData, score)
                        )
                    } else {
                        items.add(
                                LiveVideoUiModel(eventData.id, buildVideoTitle(eventData), buildVideoDescription(eventData, hqCurrentSegmentTitle),
                                        eventData.videoThumbnailUrl, ChannelUtils.isParamountPlusNetwork(eventData.networkAbbreviation.orEmpty()), eventData, score)
                        )
                    }
                } else {
                    items.add(
                            LiveVideoUiModel(eventData.id, buildVideoTitle(eventData), buildVideoDescription(eventData, hqCurrentSegmentTitle),
                                    eventData.videoThumbnailUrl, ChannelUtils.isParamountPlusNetwork(eventData.networkAbbreviation.orEmpty()), eventData, score)
                    )
                }
            }
            return AutoplayingLiveVideoListDataList(items)
        }

        /**
         * Returns a pair of primary and secondary text. With no league, a blank network name gives
         * ("", ""), otherwise (networkName, title); networkName "X" with title "Y" gives ("X",
         * "Y"). With a league, the primary is the league display name, else the prefix, else "",
         * paired with networkName.
         */
        private fun buildVideoTitle(liveVideo: EventData): Pair<String, String?> =
                if (liveVideo.league.isNullOrBlank()) {
                    if (liveVideo.networkName.isNullOrBlank()) Pair("", "") else Pair(liveVideo.networkName.orEmpty(), liveVideo.title)
                } else {
                    Pair((getLeagueDisplayName(liveVideo) ?: liveVideo.prefix).orEmpty(), liveVideo.networkName)
                }

        /**
         * HQ events show the current segment title when one is passed, otherwise their own title;
         * a null title always yields "".
         */
        private fun buildVideoDescription(liveVideo: EventData, hqCurrentSegmentTitle: String?): String {
            return if (liveVideo.isHq) {
                if (hqCurrentSegmentTitle == null) {
                    liveVideo.title ?: ""
                } else {
                    hqCurrentSegmentTitle
                }
            } else {
                liveVideo.title ?: ""
            }
        }

    }
}
