/*
 * Same shape as the critical variant: the base is built without data, the given AviaError goes
 * into the inherited error property, and topic returns TOPIC.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.error.AviaError

class ErrorNonCriticalEvent(error: AviaError) : AviaEvent<Any>() {
    companion object {
        const val TOPIC = "ErrorNonCriticalEvent"
    }

    init {
        this.error = error
    }

    override val topic: String get() = TOPIC
}
