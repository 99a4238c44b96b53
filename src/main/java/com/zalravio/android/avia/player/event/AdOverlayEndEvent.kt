/*
 * Takes no data, using the no-argument base constructor; topic is TOPIC.
 */
package com.zalravio.android.avia.player.event

class AdOverlayEndEvent : AviaEvent<String>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdOverlayEndEvent"
    }
}
