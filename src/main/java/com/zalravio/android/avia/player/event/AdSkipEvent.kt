package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

/**
 * Event that is fired when an ad skip takes place.
 */
class AdSkipEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        /**
         * Listed in AviaEvent.allTopics, so keep the two in step when renaming.
         */
        const val TOPIC = "AdSkipEvent"
    }
}
