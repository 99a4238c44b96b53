/*
 * Wraps a whole List of AviaAdPod values as one AviaEvent's data; the topic getter always returns
 * the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAdPod

class AdPodCuePointsReadyEvent(data: List<AviaAdPod>) : AviaEvent<List<AviaAdPod>>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdPodCuePointsReadyEvent"
    }
}
