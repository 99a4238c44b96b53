/*
 * On-demand video entry identified by its video id; its content counts as unchanged only while the
 * duration, thumbnail URL and title all match.
 */
package com.cydevia.news.article.media.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface

class MediaVodItem(val vod: VideoOnDemandInterface): IMediaMarkerItem {

    override fun areItemsSame(other: IDiffCompare): Boolean = (other is MediaVodItem) &&
             vod.id == other.vod.id

    /**
     * The cast relies on DiffUtil calling this only after areItemsSame has matched the pair.
     */
    override fun areContentsSame(other: IDiffCompare):Boolean = (other as MediaVodItem).run {
            this@MediaVodItem.vod.getVideoDuration() == other.vod.getVideoDuration() &&
            this@MediaVodItem.vod.videoThumbnailUrl == other.vod.videoThumbnailUrl &&
            this@MediaVodItem.vod.title == other.vod.title
    }
}
