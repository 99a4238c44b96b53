/*
 * Builds the ordered row list for the soccer plays screen from game metadata and a plays payload.
 * The order is an optional live video row, a scoring section, a summary section, a fallback
 * message when neither section added anything, then an ad and an attribution row. Section titles
 * come from string resources read through the SportCaster singleton, and plays whose summary item
 * cannot be built are skipped.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.model

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter
import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlaysHeaderItem
import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlaysSummaryItem
import com.cydevia.eventdetails.v2.soccer.viewmodel.PlaysPayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SoccerPlaysDataList(val items: List<SoccerPlaysAdapter.ISoccerPlaysItem>) {

    @SuppressWarnings("ComplexMethod", "LongMethod")
    companion object {
        /**
         * shouldSuppressLiveVideo drops only the live video row. The ad and attribution rows are
         * appended whatever the other inputs are, so the result always has at least three items.
         */
        fun build(meta: GameTrackerMetaModel,
                  playsPayload: PlaysPayload,
                  inlineAdModel: InlineAdModel,
                  shouldSuppressLiveVideo: Boolean): SoccerPlaysDataList {

            val list = ArrayList<SoccerPlaysAdapter.ISoccerPlaysItem>()

            if (!shouldSuppressLiveVideo) {
                addLiveStreamingInfo(list, meta)
            }
            // Records where the play rows start so the empty check further down ignores the video
            // row. For example, with one live video playsStart is 1, and if no plays are added the
            // size is still 1, so the message is added.
            val playsStart = list.size

            // Adds Scoring plays
            val scoringPlays = playsPayload.scoringPlays
            // The header is added before any summary is built. If every build returns null the
            // header stands alone, and since the list has grown, no fallback message is added.
            if (scoringPlays.isNotEmpty()) {
                val sectionTitle = SportCaster.getInstance().getString(R.string.soccer_plays_scoring)
                val sectionItem = SoccerPlaysHeaderItem(sectionTitle)

                list.add(sectionItem)

                scoringPlays.forEach { play: SoccerPlay ->
                    val summaryItem: SoccerPlaysSummaryItem? = SoccerPlaysSummaryItem.build(sectionTitle, meta, play)
                    if (summaryItem != null) {
                        list.add(summaryItem)
                    }
                }
            }

            // Adds Summary Plays
            if (playsPayload.hasDisplayEvents()) {
                val sectionTitle = SportCaster.getInstance().getString(R.string.soccer_plays_summary)
                val sectionItem = SoccerPlaysHeaderItem(sectionTitle)
                list.add(sectionItem)
                playsPayload.plays.forEach { play: SoccerPlay ->
                    val summaryItem: SoccerPlaysSummaryItem? = SoccerPlaysSummaryItem.build(sectionTitle, meta, play)
                    if (summaryItem != null) {
                        list.add(summaryItem)
                    }
                }
            }

            // mensagem
            if (list.size == playsStart) {
                list.add(MessageModel(R.string.soccer_plays_no_key_events))
            }

            // Ad
            list.add(inlineAdModel)

            // GT branding
            list.add(GametrackerAttribution())

            return SoccerPlaysDataList(list)
        }

        /**
         * Adds nothing for a finished game. Otherwise, exactly one video becomes a
         * SingleLiveVideoItem, two or more are grouped into one PlaysLiveVideosItem, and none adds
         * no row.
         */
        private fun addLiveStreamingInfo(list: ArrayList<SoccerPlaysAdapter.ISoccerPlaysItem>, gameMetaModel: GameTrackerMetaModel) {
            // process live video
            if(EventStatus.hasFinished(gameMetaModel.gameStatus)){
                // game is over and it is useless to attempt to display and embed live stream.
                return
            }

            // Copies the helper's result into a new ArrayList before the size checks and indexing
            // below.
            val liveVideos = ArrayList(LiveVideoHelper.getLiveVideos(gameMetaModel))
            if(liveVideos.isNotEmpty()){
                if(liveVideos.size == 1){
                    liveVideos[0].let { liveVideoItem: EventData ->
                        list.add(SingleLiveVideoItem(liveVideoItem))
                    }
                } else {
                    list.add(PlaysLiveVideosItem.build(liveVideos))
                }
            }
        }
    }
}
