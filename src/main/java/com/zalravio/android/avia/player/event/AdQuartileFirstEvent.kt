/*
 * Wraps an AviaAd as AviaEvent data; the topic property always resolves to this class's TOPIC
 * constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

class AdQuartileFirstEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdQuartileFirstEvent"
    }
}
