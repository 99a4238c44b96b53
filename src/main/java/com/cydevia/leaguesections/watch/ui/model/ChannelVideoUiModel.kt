/*
 * Wraps one on-demand video with its channel row name, row index, position in the row and optional
 * game score. The team logo URL and league are derived once at construction; the helpers receive
 * null when the video is not a RelatableVideo. Diffing matches items by id and contents by a fixed
 * set of displayed fields.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.RelatableVideo

/**
 * The UI model representation of a video in a channel row.
 */
class ChannelVideoUiModel(val id: String, val video: VideoOnDemandInterface, val channelRowName: String, val rowIndex: Int, val videoPositionInRow: Int, val gameUiModel: WatchTeamGameUiModel?) : IDiffCompare {
    // Get the relateable team image url if there is one
    val relatableTeamLogoUrl: String? = WatchRelatedVideoFavoritesHelper.getRelateableTeamLogoUrl(video as? RelatableVideo)
    val relatableTeamLeague: String? = WatchRelatedVideoFavoritesHelper.getTeamLeague(video as? RelatableVideo)

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ChannelVideoUiModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        val oun = other as ChannelVideoUiModel
        // Duration is compared by its string form. Both game models null counts as equal, and only
        // this side null counts as different. When this side has one, the check goes to its own
        // areContentsSame, which receives the other's model even if that is null.
        if (relatableTeamLogoUrl != oun.relatableTeamLogoUrl ||
                video.title != oun.video.title ||
                video.videoThumbnailUrl != oun.video.videoThumbnailUrl ||
                video.getVideoDuration().toString() != oun.video.getVideoDuration().toString() ||
                channelRowName != oun.channelRowName ||
                rowIndex != oun.rowIndex ||
                videoPositionInRow != oun.videoPositionInRow ||
                (gameUiModel == null && oun.gameUiModel != null) ||
                (gameUiModel != null && !gameUiModel.areContentsSame(oun.gameUiModel))) {
            return false
        }

        return true
    }
}
