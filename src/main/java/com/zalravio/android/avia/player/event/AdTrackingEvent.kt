package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAdTracking

/**
 * An [Event] that is fired whenever an AdTrackingEvent is captured
 */
class AdTrackingEvent(data: AviaAdTracking) : AviaEvent<AviaAdTracking>(data) {
    /**
     * The topic string equals the class name, as with every event here.
     */
    override val topic: String = TOPIC

    companion object {
        const val TOPIC = "AdTrackingEvent"
    }
}
