/*
 * Builds one channel row from on-demand videos, wrapping each in a ChannelVideoUiModel with its
 * row index and position. Rows count as the same item when their channel names match. Their
 * contents match only when the video counts, the row index, every video pairwise and the header
 * contents all agree.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

/**
 * Holds a channel row's header and its list of videos.
 */
class ChannelVideoListUiModel(private val channelName: String, private val rowIndex: Int, vods: List<VideoOnDemandInterface>,
                              scoresProvider: IScoreProvider, val headerUiModel: WatchListHeaderUiModel) : IWatchVideoData {
    val channelVideos = ArrayList<ChannelVideoUiModel>()

    init {
        // Only videos tagged "game-highlights-video" that are RelatableVideo get a score; the
        // related game id goes to the provider as a string. The index i is the position in the
        // input list.
        vods.forEachIndexed { i, vod ->
            val score: WatchTeamGameUiModel? =
                    vod.getContentTags()?.let { tags ->
                        if (tags.contains("game-highlights-video"))
                            (vod as? RelatableVideo)?.let { scoresProvider.getScoreForGameId(it.getRelatedGameId().toString()) }
                        else null
                    }
            // Videos with a null id are dropped, so the positions of the kept videos can skip
            // numbers, as in 0 and 2.
            vod.id?.let { id -> channelVideos.add(ChannelVideoUiModel(id, vod, channelName, rowIndex, i, score)) }
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ChannelVideoListUiModel && channelName == other.channelName
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        val oun = other as ChannelVideoListUiModel

        // The row index is compared too, so a row that moves to another index is treated as
        // changed.
        if (channelVideos.size != oun.channelVideos.size || rowIndex != oun.rowIndex) {
            return false
        }

        for ((index, item) in channelVideos.withIndex()) {
            if (!item.areItemsSame(oun.channelVideos.get(index)) || !item.areContentsSame(oun.channelVideos.get(index))) {
                return false
            }
        }

        return headerUiModel.areContentsSame(oun.headerUiModel)
    }
}
