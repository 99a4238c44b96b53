/*
 * Event carrying an AviaPositionDiscontinuity value as its data; its topic getter returns the
 * constant TOPIC string.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaPositionDiscontinuity

class PositionDiscontinuityEvent(data: AviaPositionDiscontinuity) : AviaEvent<AviaPositionDiscontinuity>(data) {
    companion object {
        const val TOPIC = "PositionDiscontinuityEvent"
    }

    override val topic: String get() = TOPIC
}
