/*
 * Wraps the adapter's items and builds them from event data, one LiveVideoUiModel per event, in
 * input order.
 */
package com.cydevia.common.video.live.adapter

import com.cydevia.common.video.live.model.LiveVideoUiModel
import com.cydevia.data.video.model.EventData

class LiveVideoListDataList(val items: List<ILiveVideoListData>) {

    companion object {
        fun build(events: List<EventData>): LiveVideoListDataList {
            val items = mutableListOf<ILiveVideoListData>()
            for (event in events) {
                // Locked only when authorization is exactly false; a null video or flag stays
                // unlocked.
                val isLocked = event.video?.isPlaybackAuthorized == false
                items.add(LiveVideoUiModel(event, isLocked))
            }

            return LiveVideoListDataList(items)
        }

    }
}
