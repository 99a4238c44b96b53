/*
 * Event carrying an AviaPlaybackParameters value as its data; its topic getter returns the
 * constant TOPIC string.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaPlaybackParameters

class PlaybackParametersChangedEvent(data: AviaPlaybackParameters) : AviaEvent<AviaPlaybackParameters>(data) {
    companion object {
        const val TOPIC = "PlaybackParametersChangedEvent"
    }

    override val topic: String get() = TOPIC
}
