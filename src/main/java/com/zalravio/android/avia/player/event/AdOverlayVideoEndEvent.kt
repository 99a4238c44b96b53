/*
 * Uses the no-argument AviaEvent<String> constructor, passing no data; its topic is TOPIC.
 */
package com.zalravio.android.avia.player.event

class AdOverlayVideoEndEvent : AviaEvent<String>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdOverlayVideoEndEvent"
    }
}
