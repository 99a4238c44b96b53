/*
 * Builds the flat, ordered list of rows shown in the key moments playlist. build puts an optional
 * watch live button first. Then, only when key moments exist, it adds a section header followed by
 * one row per moment, each tagged with a watch status.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui.adapter

import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.soccer.common.keymoments.KeyMomentsWatchedManager
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMomentPayload
import com.cydevia.eventdetails.v2.soccer.common.ui.model.KeyMomentsSectionHeaderModel
import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel
import com.cydevia.videoplayer.playlists.keymoments.ui.model.VideoWatchStatusEnum
import com.cydevia.videoplayer.playlists.keymoments.ui.model.WatchLiveButtonModel
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

class KeyMomentsPlaylistDataList(val items: List<IKeyMomentsItem>) {
    /**
     * Take a live event and three moments, one of them a goal, with onlyShowKeyMomentGoals true:
     * the result is the live button, a header with goals-only selected, and the single goal row.
     * With no goal moment, the flag is ignored and all three rows appear.
     */
    companion object {
        /**
         * Build the data to display in the key moments playlist
         */
        fun build(
            liveVideoItem: EventData?,
            keyMoments: List<KeyMomentListVideoModel>,
            keyMomentsSegmentSelectedListener: OnSegmentSelectedListener,
            currentKeyMomentId: String,
            onlyShowKeyMomentGoals: Boolean
        ): KeyMomentsPlaylistDataList {
            val items = mutableListOf<IKeyMomentsItem>()

            if (liveVideoItem != null) {
                items.add(WatchLiveButtonModel(liveVideoItem))
            }

            // Add key moments if there are some
            if (keyMoments.isNotEmpty()) {
                // The goals-only toggle in the header is offered only when at least one moment has
                // a goal action type.
                val hasGoalKeyMoment =
                    keyMoments.any { it.actionType in KeyMomentPayload.goalTypes }

                // Add the section header
                items.add(
                    KeyMomentsSectionHeaderModel(
                        R.drawable.ic_gt_keymoments,
                        R.string.section_key_moments,
                        hasGoalKeyMoment,
                        showGoalsOnlySelected = hasGoalKeyMoment && onlyShowKeyMomentGoals,
                        listener = keyMomentsSegmentSelectedListener
                    )
                )

                // Filtering needs both a goal to exist and the goals-only flag, matching the
                // header's showGoalsOnlySelected, so the filter never empties the list.
                val moments = if (hasGoalKeyMoment && onlyShowKeyMomentGoals) {
                    keyMoments.filter { it.actionType in KeyMomentPayload.goalTypes }
                } else {
                    keyMoments
                }

                // Add the key moments
                moments.forEach { keyMomentListVideo ->
                    val watchStatus = when {
                        // The current moment is checked first, so it is marked CURRENT_VIDEO even
                        // if it has also been watched.
                        currentKeyMomentId == keyMomentListVideo.video.id -> VideoWatchStatusEnum.CURRENT_VIDEO
                        KeyMomentsWatchedManager.hasMomentBeenWatched(keyMomentListVideo.video.id) -> VideoWatchStatusEnum.WATCHED_VIDEO
                        else -> VideoWatchStatusEnum.UNWATCHED_VIDEO
                    }
                    // Each row comes from KeyMomentListVideoModel.build, given the input model and
                    // the computed status, instead of adding the input model as it is.
                    items.add(
                        KeyMomentListVideoModel.build(
                            keyMomentListVideo,
                            watchStatus
                        )
                    )
                }
            }

            return KeyMomentsPlaylistDataList(items)
        }
    }
}
