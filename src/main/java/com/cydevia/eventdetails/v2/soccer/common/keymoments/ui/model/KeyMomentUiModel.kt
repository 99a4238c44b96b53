/*
 * Builds and compares the display model for one key moment. `build` turns a raw moment plus game
 * meta into ready-to-show values: thumbnail, icon, player, minute, team label, video and watched
 * ring. The diff methods identify a moment by its video URL and compare the displayed fields, so
 * list updates redraw only changed rows.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.KeyMomentsWatchedManager
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMoment
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMomentVod
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.KeyMomentsUiHelper
import com.cysario.sclib.R

class KeyMomentUiModel(
        val thumbnailUrl: String,
        val actionIconResId: Int,
        val playerName: String?,
        val minute: String?,
        val playerTeamName: String?,
        val video: VideoOnDemandInterface,
        val hasBeenWatched: Boolean,
        val ringResId: Int,
): IDiffCompare {

    companion object {
        /**
         * Returns null when the moment has no video, which lets callers drop such moments with
         * `mapNotNull`.
         */
        fun build(payloadMoment: KeyMoment, meta: GameTrackerMetaModel): KeyMomentUiModel? {
            val video: KeyMomentVod? = payloadMoment.video
            return video?.let {
                // A missing thumbnail URL becomes an empty string, and a null home flag leaves the
                // team name null.
                KeyMomentUiModel(
                        thumbnailUrl = video.videoThumbnailUrl ?: "",
                        actionIconResId = KeyMomentsUiHelper.getIconResIdForActionType(payloadMoment),
                        playerName = payloadMoment.playerFullName,
                        minute = payloadMoment.displayMinute,
                        playerTeamName = payloadMoment.isHomeTeam?.let {
                            // Uses the team's short name unless it is null or empty, then falls
                            // back to the abbreviation; for example, a home team with short name
                            // "" and abbreviation "ABC" shows "ABC".
                            if (it) {
                                if (meta.homeTeam.shortName.isNullOrEmpty()) meta.homeTeam.abbr else meta.homeTeam.shortName
                            } else {
                                if (meta.awayTeam.shortName.isNullOrEmpty()) meta.awayTeam.abbr else meta.awayTeam.shortName
                            }
                        },
                        video = video,
                        hasBeenWatched = KeyMomentsWatchedManager.hasMomentBeenWatched(video.id),
                        ringResId = if (!KeyMomentsWatchedManager.hasMomentBeenWatched(video.id)) R.drawable.shape_key_moment_ring_unwatched else R.drawable.shape_key_moment_ring_watched
                )
            }
        }
    }

    /**
     * Two rows are the same moment only if both are this type and their videos have equal URLs.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Moments are identified by their video URL
        return other is KeyMomentUiModel && this.video.videoUrl == other.video.videoUrl
    }

    /**
     * Compares every displayed field, including the watched state and ring, so a moment marked
     * watched is redrawn even when its video is unchanged.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast assumes `other` is a KeyMomentUiModel, which `areItemsSame` has already checked
        // on the DiffUtil path.
        val otherModel = other as KeyMomentUiModel
        return this.thumbnailUrl == otherModel.thumbnailUrl
                && this.video.getVideoDuration().toString() == otherModel.video.getVideoDuration().toString()
                && this.actionIconResId == otherModel.actionIconResId
                && this.playerName == otherModel.playerName
                && this.minute == otherModel.minute
                && this.playerTeamName == otherModel.playerTeamName
                && this.hasBeenWatched == otherModel.hasBeenWatched
                && this.ringResId == otherModel.ringResId
    }
}
