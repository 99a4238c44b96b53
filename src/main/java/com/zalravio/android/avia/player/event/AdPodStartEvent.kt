/*
 * Carries one AviaAdPod as event data, and its topic getter always answers with the TOPIC string.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAdPod

class AdPodStartEvent(data: AviaAdPod) : AviaEvent<AviaAdPod>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdPodStartEvent"
    }
}
