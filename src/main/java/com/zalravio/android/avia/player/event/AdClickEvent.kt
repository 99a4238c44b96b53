/*
 * Wraps an AviaAd as AviaEvent data; its topic getter always returns the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

class AdClickEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdClickEvent"
    }
}
