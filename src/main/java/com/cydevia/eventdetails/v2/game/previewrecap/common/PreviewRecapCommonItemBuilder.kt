/*
 * Builds list items shared by preview and recap screens: a video item chosen from on-demand and
 * live videos, an article blurb from event media, and additional-info rows from a game payload.
 * The builders share no state, so they can be called in any order. Only the video builder can
 * return null, which happens when there is nothing to show.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.Constants
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewRecapItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleBlurbModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleSingleVideoItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.AdditionalInfoPayload
import com.cydevia.eventdetails.v2.game.ui.model.AdditionalInfoRowModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cysario.sclib.R

object PreviewRecapCommonItemBuilder {

    /**
     * On-demand videos take priority. A single one with no live videos is shown alone; otherwise
     * they are combined with any live videos. Live videos are used on their own only when there is
     * no on-demand video. leagueDisplayName is used only for a single live video.
     */
    fun buildVideoItemIfNecessary(vodVideos: List<VideoOnDemandInterface>?,
                                  liveVideos: List<EventData>?,
                                  matchTags: List<String>,
                                  leagueDisplayName: String?=null): IPreviewRecapItem? {
        if (!vodVideos.isNullOrEmpty()) {
            return if (vodVideos.size == 1) {
                // If any live videos
                if (!liveVideos.isNullOrEmpty()) {
                    return ArticleVideosItem.build(arrayListOf(vodVideos[0]), liveVideos)
                }

                // If just one video, Display on its own
                return ArticleSingleVideoItem(vodVideos[0])
            } else {
                // Sorting a copy leaves the caller's list in its original order.
                val sorted = ArrayList(vodVideos)
                // Videos tagged with a match tag first, then newest first
                sorted.sortWith(Comparator { vod1, vod2 ->
                    val tagFound1 = matchTags.any {
                        vod1.getContentTags()?.contains(it) == true
                    }
                    val tagFound2 = matchTags.any {
                        vod2.getContentTags()?.contains(it) == true
                    }

                    val compare = if (tagFound1 == tagFound2) {
                        // A missing date counts as Long.MAX_VALUE, so after the final negation
                        // undated videos sort ahead of dated ones in the same tag group.
                        val videoTime = vod1.getVideoDate()?.time ?: Long.MAX_VALUE
                        videoTime.compareTo(vod2.getVideoDate()?.time ?: Long.MAX_VALUE)

                    } else {
                        tagFound1.compareTo(tagFound2)
                    }
                    // Negation turns the ascending comparison into a descending one. Tagged videos
                    // (true) come before untagged ones, and within a group a date of 200 comes
                    // before 100.
                    compare * -1
                })

                return ArticleVideosItem.build(sorted, liveVideos)
            }
        } else if (!liveVideos.isNullOrEmpty()) {
            return if (liveVideos.size == 1) {
                SingleLiveVideoItem(liveVideos[0], leagueDisplayName)
            } else ArticleVideosItem.build(null, liveVideos)
        }

        return null
    }

    /**
     * Never returns null: a missing preview/recap, or any missing field, becomes an empty string.
     */
    fun buildArticleBlurb(it: IEventMediaDataModel): ArticleBlurbModel = it.previewRecap?.let {
        ArticleBlurbModel(it.getArticleTitle() ?: "",
                it.getArticleDescription() ?: "",
                it.getArticleContentId() ?: "")
    } ?: ArticleBlurbModel("", "", "")

    /**
     * Rows follow a fixed order, and null or empty fields are skipped, so an all-empty payload
     * gives an empty list.
     */
    fun buildAdditionalInfo(additionalInfoPayload: AdditionalInfoPayload, leagueInt: Int): ArrayList<AdditionalInfoRowModel> {
        val result = arrayListOf<AdditionalInfoRowModel>()
        additionalInfoPayload.gameType?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_game_type, it)) }
        // The week row is left out for soccer leagues even when a week value is present.
        additionalInfoPayload.week?.let { if (it.isNotEmpty() && !Constants.isSoccerLeague(leagueInt)) result.add(AdditionalInfoRowModel(R.string.lbl_game_week, it)) }
        additionalInfoPayload.doubleHeader?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_double_header, it)) }
        additionalInfoPayload.dateString?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_game_date, it)) }
        additionalInfoPayload.timeString?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_game_time, it)) }
        additionalInfoPayload.tvNetwork?.let { if (it.isNotEmpty()){result.add(AdditionalInfoRowModel(R.string.lbl_game_tv_networks, it))} }
        additionalInfoPayload.location?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_game_location, it)) }
        additionalInfoPayload.umpires?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_game_umpires, it)) }
        additionalInfoPayload.attendance?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_game_attendance, it)) }
        additionalInfoPayload.gameDuration?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_game_game_duration, it)) }
        additionalInfoPayload.firstPitchTime?.let { if (it.isNotEmpty()) result.add(AdditionalInfoRowModel(R.string.lbl_game_game_first_pitch, it)) }
        // Only the last row gets extra bottom padding, and only when at least one row exists.
        if (result.size > 0) {
            (result[result.size - 1] as? AdditionalInfoRowModel)?.needsAdditionalBottomPadding = true
        }
        return result
    }
}
