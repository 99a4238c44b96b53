/*
 * Wraps one on-demand video as a row for preview, recap and summary lists, and identifies it by
 * the video id.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewRecapItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

class ArticleSingleVideoItem(val video: VideoOnDemandInterface):
        IPreviewRecapItem, ISoccerPreviewItem, ISummaryItem {
    /**
     * Two rows match only when both are single-video rows holding the same video id.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is ArticleSingleVideoItem) && video.id == other.video.id
    }

    /**
     * The visible fields are compared: title, duration and thumbnail URL, along with the id again;
     * any other change to the video leaves the row unchanged for diffing.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherItem = other as ArticleSingleVideoItem
        return otherItem.video.id == video.id && otherItem.video.title == video.title
                && otherItem.video.getVideoDuration() == video.getVideoDuration()
                && otherItem.video.videoThumbnailUrl == video.videoThumbnailUrl
    }
}
