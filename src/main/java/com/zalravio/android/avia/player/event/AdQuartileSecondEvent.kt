/*
 * Carries an AviaAd as event data; its topic getter always returns this class's own TOPIC
 * constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

class AdQuartileSecondEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdQuartileSecondEvent"
    }
}
