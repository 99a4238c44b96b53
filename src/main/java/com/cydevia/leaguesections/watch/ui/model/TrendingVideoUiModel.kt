package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.RelatableVideo

/**
 * Describes one video in a trending row, with its row name, row index and position for display and
 * analytics.
 */
class TrendingVideoUiModel(val id: String,
                           val video: VideoOnDemandInterface,
                           val channelRowName: String,
                           val rowIndex: Int,
                           val videoPositionInRow: Int,
                           val watchTeamGameUiModel: WatchTeamGameUiModel?): IDiffCompare {
    /**
     * Both team values are computed once at construction; a video that isn't a RelatableVideo
     * passes null to the helper.
     */
    val relatableTeamLogoUrl = WatchRelatedVideoFavoritesHelper.getRelateableTeamLogoUrl(video as? RelatableVideo)
    val relatableTeamLeague = WatchRelatedVideoFavoritesHelper.getTeamLeague(video as? RelatableVideo)
    /**
     * One-based position as text, computed on each read: videoPositionInRow 0 gives "1".
     */
    val trendingVideoPosition get() = (videoPositionInRow + 1).toString()

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The video is compared with its equals. The id is not part of content and is left to
        // areItemsSame.
        return other is TrendingVideoUiModel &&
                video == other.video &&
                channelRowName == other.channelRowName &&
                rowIndex == other.rowIndex &&
                videoPositionInRow == other.videoPositionInRow &&
                (watchTeamGameUiModel == null && other.watchTeamGameUiModel == null ||
                        (watchTeamGameUiModel?.areContentsSame(other.watchTeamGameUiModel) ?: false))
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TrendingVideoUiModel &&
                this.id == other.id
    }
}
