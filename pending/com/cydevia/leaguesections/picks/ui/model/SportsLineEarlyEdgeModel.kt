/*
 * Wraps a video as a picks list item, so list diffing treats two wrappers as the same row when
 * their video ids match and asks the video itself whether the contents changed.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem

class SportsLineEarlyEdgeModel(
        val video: VideoOnDemandInterface
) : IPicksItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
            if (other is SportsLineEarlyEdgeModel) {
                video.getId() == other.video.getId()
            } else {
                false
            }

    override fun areContentsSame(other: IDiffCompare?): Boolean =
            video.areContentsSame((other as SportsLineEarlyEdgeModel).video)
}
