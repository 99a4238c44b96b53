package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

/**
 * An [Event] that is sent on ad tap.
 */
class AdTapEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    /**
     * The tapped AviaAd is required, since null cannot be passed here.
     */
    override val topic: String = TOPIC

    companion object {
        const val TOPIC = "AdTapEvent"
    }
}
