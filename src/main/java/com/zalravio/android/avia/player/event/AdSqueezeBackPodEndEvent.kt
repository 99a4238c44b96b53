package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAdPod

/**
 * Event that is sent on ad squeeze back pod ending.
 */
class AdSqueezeBackPodEndEvent(data: AviaAdPod) : AviaEvent<AviaAdPod>(data) {
    /**
     * Carries the whole AviaAdPod, unlike the per-ad squeeze back events.
     */
    override val topic: String = TOPIC

    companion object {
        const val TOPIC = "AdSqueezeBackPodEndEvent"
    }
}
