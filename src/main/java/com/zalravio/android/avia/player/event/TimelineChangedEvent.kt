/*
 * Carries an AviaPlaybackTimeline as data, and topic returns TOPIC, so every instance's topic
 * equals that constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaPlaybackTimeline

class TimelineChangedEvent(data: AviaPlaybackTimeline) : AviaEvent<AviaPlaybackTimeline?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "TimelineChangedEvent"
    }
}
