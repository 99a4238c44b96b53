/*
 * Wraps a single AviaAdPod as AviaEvent data; its topic property always resolves to the TOPIC
 * constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAdPod

class AdPodEndEvent(data: AviaAdPod) : AviaEvent<AviaAdPod>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdPodEndEvent"
    }
}
