/*
 * Built through the no-argument AviaEvent<String> constructor; its topic is the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class AdOverlayCollapseEvent : AviaEvent<String>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdOverlayCollapseEvent"
    }
}
