/*
 * Event whose base is built without data; the given AviaError is stored in the inherited error
 * property, and topic returns TOPIC.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.error.AviaError

class ErrorCriticalEvent(error: AviaError) : AviaEvent<Any>() {
    companion object {
        const val TOPIC = "ErrorCriticalEvent"
    }

    init {
        this.error = error
    }

    override val topic: String get() = TOPIC
}
