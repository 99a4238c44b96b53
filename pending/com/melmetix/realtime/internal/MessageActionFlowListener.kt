/*
 * Listens to PubNub for messageActionFlow. It overrides only status, with an empty body, and never
 * sends into producerScope.
 */
package com.melmetix.realtime.internal

import com.melmetix.realtime.RealTimeClientMessage
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import kotlinx.coroutines.channels.ProducerScope

/**
 * Pubnub SubscribeCallback
 */
internal class MessageActionFlowListener(
    private val producerScope: ProducerScope<RealTimeClientMessage>
) : SubscribeCallback() {
    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
    }
}
