package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

/**
 * Event that is sent on ad squeeze back starting.
 */
class AdSqueezeBackStartEvent(ad: AviaAd) : AviaEvent<AviaAd>(ad) {
    override val topic: String = TOPIC

    companion object {
        /**
         * Paired with AdSqueezeBackEndEvent, which carries the same AviaAd payload type.
         */
        const val TOPIC = "AdSqueezeBackStartEvent"
    }
}
