/*
 * Wraps an AviaAd as AviaEvent data and reports the fixed TOPIC string as its topic.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

class AdEndEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdEndEvent"
    }
}
