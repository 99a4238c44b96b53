/*
 * Event carrying an AviaID3 of any type argument as data; topic returns TOPIC.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.common.dao.AviaID3

class Id3DataEvent(data: AviaID3<*>) : AviaEvent<AviaID3<*>>(data) {
    companion object {
        const val TOPIC = "Id3DataEvent"
    }

    override val topic: String get() = TOPIC
}
