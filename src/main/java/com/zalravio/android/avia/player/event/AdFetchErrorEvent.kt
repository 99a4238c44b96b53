/*
 * Carries an Exception as event data, with the fixed TOPIC string as topic.
 */
package com.zalravio.android.avia.player.event

class AdFetchErrorEvent(data: Exception) : AviaEvent<Exception>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdFetchErrorEvent"
    }
}
