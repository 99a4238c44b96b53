/*
 * Wraps an AviaAd as AviaEvent data and reports this class's TOPIC constant as its topic.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

class AdQuartileThirdEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdQuartileThirdEvent"
    }
}
