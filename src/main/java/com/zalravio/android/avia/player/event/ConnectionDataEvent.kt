/*
 * Event carrying an AviaConnectionState as its data; its topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaConnectionState

class ConnectionDataEvent(data: AviaConnectionState): AviaEvent<AviaConnectionState>(data) {
    companion object {
        const val TOPIC = "ConnectionDataEvent"
    }

    override val topic: String get() = TOPIC
}
