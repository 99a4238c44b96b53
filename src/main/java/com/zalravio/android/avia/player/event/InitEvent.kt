/*
 * Event carrying an AviaBaseResourceConfiguration that may be null, passed straight to the base as
 * data; topic returns TOPIC.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration

class InitEvent(data: AviaBaseResourceConfiguration?) : AviaEvent<AviaBaseResourceConfiguration>(data) {
    companion object {
        const val TOPIC = "InitEvent"
    }

    override val topic: String get() = TOPIC
}
