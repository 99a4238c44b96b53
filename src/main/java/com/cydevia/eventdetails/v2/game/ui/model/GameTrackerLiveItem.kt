/*
 * A live-video list entry wrapping EventData, diffed by event ID and a few displayed fields.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData

class GameTrackerLiveItem(val eventData: EventData) : GameTrackerVideoItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is GameTrackerLiveItem && other.eventData.ID == this.eventData.ID
    }

    /**
     * Expects other to be a GameTrackerLiveItem, since the cast throws for any other type. It then
     * compares ID, title, videoDescription and callSignId.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        (other as GameTrackerLiveItem).apply {
            return this@GameTrackerLiveItem.eventData.ID == this.eventData.ID
                    && this@GameTrackerLiveItem.eventData.title == this.eventData.title
                    && this@GameTrackerLiveItem.eventData.videoDescription == this.eventData.videoDescription
                    && this@GameTrackerLiveItem.eventData.callSignId == this.eventData.callSignId
        }
    }
}
