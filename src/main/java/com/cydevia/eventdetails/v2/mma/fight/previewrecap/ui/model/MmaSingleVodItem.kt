/*
 * Represents one video-on-demand entry, built over a VideoOnDemandInterface, as a row in both the
 * fight preview/recap list and the MMA event page list. Rows are matched by video id and redrawn
 * only when the title, thumbnail URL or duration differ.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.IMMAEventPageItem
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem

/**
 * MMA Fight Recap screen -  VOD item (Video on Demand) to be displayed
 */
class MmaSingleVodItem(val videoInterface: VideoOnDemandInterface) : IMMAFightPreviewRecapItem, IMMAEventPageItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is MmaSingleVodItem && other.videoInterface.id == this.videoInterface.id)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val newRowCast = other as MmaSingleVodItem
        // Only title, thumbnail URL and duration are compared, so a change in any other field of
        // the video leaves the row as it is.
        return videoInterface.title == newRowCast.videoInterface.title &&
                videoInterface.videoThumbnailUrl == newRowCast.videoInterface.videoThumbnailUrl &&
                videoInterface.getVideoDuration() == newRowCast.videoInterface.getVideoDuration()
    }

}
