/*
 * An event whose payload is the AbstractAviaPlayer instance it concerns, published under the
 * BasePlayerStartEvent topic.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer

/**
 * Base Player Start message.
 */
class BasePlayerStartEvent(data: AbstractAviaPlayer) : AviaEvent<AbstractAviaPlayer>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "BasePlayerStartEvent"
    }
}
