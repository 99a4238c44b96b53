/*
 * Carries an AviaAd as event data; the topic getter always answers with the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

class AdErrorEvent(data: AviaAd) : AviaEvent<AviaAd>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdErrorEvent"
    }
}
