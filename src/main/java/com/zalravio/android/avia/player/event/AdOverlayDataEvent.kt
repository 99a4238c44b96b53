/*
 * Carries a String as AviaEvent data; the topic getter returns the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class AdOverlayDataEvent(data: String) : AviaEvent<String>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdOverlayDataEvent"
    }
}
