/*
 * Uses the no-argument AviaEvent<String> constructor, so it carries no data; topic is TOPIC.
 */
package com.zalravio.android.avia.player.event

class AdOverlayExpandEvent : AviaEvent<String>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdOverlayExpandEvent"
    }
}
