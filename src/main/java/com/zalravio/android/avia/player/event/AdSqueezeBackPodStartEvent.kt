package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAdPod

/**
 * Event that is sent on ad squeeze back pod starting.
 */
class AdSqueezeBackPodStartEvent(data: AviaAdPod) : AviaEvent<AviaAdPod>(data) {
    override val topic: String = TOPIC

    companion object {
        /**
         * Paired with AdSqueezeBackPodEndEvent, and both carry the same AviaAdPod type.
         */
        const val TOPIC = "AdSqueezeBackPodStartEvent"
    }
}
