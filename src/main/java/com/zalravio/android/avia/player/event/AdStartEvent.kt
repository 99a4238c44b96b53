package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

/**
 * An [Event] that is sent at the start of an ad.
 */
class AdStartEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    override val topic: String = TOPIC

    companion object {
        /**
         * The constant is inlined where used, so callers see a change only once rebuilt.
         */
        const val TOPIC = "AdStartEvent"
    }
}
