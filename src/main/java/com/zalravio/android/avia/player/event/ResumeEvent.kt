/*
 * Carries a Long to AviaEvent, and topic returns the shared TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class ResumeEvent(data: Long) : AviaEvent<Long?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ResumeEvent"
    }
}
