/*
 * Carries a String as event data; its topic getter always returns the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class AdOverlayStartEvent(data: String) : AviaEvent<String>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdOverlayStartEvent"
    }
}
