/*
 * An event whose payload is the AbstractAviaPlayer instance it concerns, published under the
 * BasePlayerEndEvent topic.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer

/**
 * Base Player End message.
 */
class BasePlayerEndEvent(data: AbstractAviaPlayer) : AviaEvent<AbstractAviaPlayer>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "BasePlayerEndEvent"
    }
}
