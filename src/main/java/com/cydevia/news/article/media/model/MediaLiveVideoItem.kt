/*
 * Live video entry identified by its event id; it counts as unchanged only while the thumbnail URL
 * and the title both stay equal.
 */
package com.cydevia.news.article.media.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData

class MediaLiveVideoItem(val title:String, val eventData: EventData): IMediaMarkerItem {

    override fun areItemsSame(other: IDiffCompare): Boolean = (other is MediaLiveVideoItem) &&
             eventData.id == other.eventData.id


    override fun areContentsSame(other: IDiffCompare):Boolean = (other as MediaLiveVideoItem).run {
            // Inside run, this.title refers to the other item's title.
            this@MediaLiveVideoItem.eventData.videoThumbnailUrl == other.eventData.videoThumbnailUrl &&
            this@MediaLiveVideoItem.title == this.title
    }
}
