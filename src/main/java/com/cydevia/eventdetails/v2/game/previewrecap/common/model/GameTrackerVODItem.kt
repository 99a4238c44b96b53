/*
 * Game tracker video item for an on-demand video. Its identity is the video id, and its content is
 * the title, thumbnail URL and duration.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerVideoItem

class GameTrackerVODItem(val videoInterface: VideoOnDemandInterface) : GameTrackerVideoItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is GameTrackerVODItem && other.videoInterface.id == this.videoInterface.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only these three fields are compared, so a change in any other field of videoInterface
        // is not seen as a change.
        other as GameTrackerVODItem
        return this.videoInterface.title == other.videoInterface.title &&
                this.videoInterface.videoThumbnailUrl == other.videoInterface.videoThumbnailUrl &&
                this.videoInterface.getVideoDuration() == other.videoInterface.getVideoDuration()
    }
}
