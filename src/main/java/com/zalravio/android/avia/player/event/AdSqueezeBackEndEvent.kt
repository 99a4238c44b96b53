package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.ad.AviaAd

/**
 * A [Event] that is sent on ad squeeze back ending.
 */
class AdSqueezeBackEndEvent(ad: AviaAd) : AviaEvent<AviaAd>(ad) {
    /**
     * Stored once per instance and always equal to TOPIC, unlike the getter form elsewhere.
     */
    override val topic: String = TOPIC

    companion object {
        const val TOPIC = "AdSqueezeBackEndEvent"
    }
}
