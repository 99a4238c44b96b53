/*
 * Models the featured live video row in the news list, holding the event to play and whether
 * playback is locked.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.utils.OmnitureData

class FeaturedLiveVideoModel(
    val omnitureData: OmnitureData
) : INewsListItem {
    var liveVideoEventData: EventData? = null
    var isLocked: Boolean = true

    /**
     * Null events or missing live video rights leave the earlier values as they were; otherwise
     * playback is locked only when the video reports it as unauthorized, and a missing video or
     * flag unlocks it.
     */
    fun setLiveVideo(liveVideoInterface: EventData?) {
        if (liveVideoInterface != null && VideoUtil.hasLiveVideoRights()) {
            this.liveVideoEventData = liveVideoInterface
            this.isLocked = (this.liveVideoEventData?.getVideo()?.isPlaybackAuthorized == false)
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is FeaturedLiveVideoModel
    override fun areContentsSame(other: IDiffCompare?): Boolean =
        (other as FeaturedLiveVideoModel).liveVideoEventData?.id == liveVideoEventData?.id
                && other.isLocked == isLocked

}
