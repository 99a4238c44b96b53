/*
 * Wraps an AviaVastBaseNode as AviaEvent data; the topic property always resolves to the
 * companion's TOPIC string.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.player.extension.dao.AviaVastBaseNode

class AdFetchDataEvent(data: AviaVastBaseNode) : AviaEvent<AviaVastBaseNode>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdFetchDataEvent"
    }
}
