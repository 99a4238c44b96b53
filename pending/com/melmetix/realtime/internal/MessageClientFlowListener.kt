/*
 * Receives PubNub callbacks for messageClientFlow and forwards each message into that flow's
 * producer scope as a RealTimeClientMessage. Status updates are only logged. Each message's
 * payload is localized through the client's pubnubGetLocalizedPayload, using the preferred
 * language from the config.
 */
package com.melmetix.realtime.internal

import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.realtime.RealTimeMessagingClientConfig
import com.melmetix.serialization.extractStringOrEmpty
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Pubnub SubscribeCallback
 */
internal class MessageClientFlowListener(
    val impl: InternalPubnubRealTimeMessagingClientImpl,
    private val config: RealTimeMessagingClientConfig,
    private val producerScope: ProducerScope<RealTimeClientMessage>
) : SubscribeCallback() {
    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        log { "status: $pnStatus" }
    }

    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        super.message(pubnub, pnMessageResult)
        log { "Message Log: ${pnMessageResult.message}" }
        val payload = impl.pubnubGetLocalizedPayload(pnMessageResult, config.prefferedLanguage)
        val eventType: String =
            pnMessageResult.message.asJsonObject.extractStringOrEmpty("event")
        // trySendBlocking blocks PubNub's callback thread while the channel buffer is full. Once
        // the channel is closed, for example after the last collector leaves, it returns a failed
        // result instead of throwing. A missing timetoken becomes 0, and every message gets the
        // fixed id "chat-message".
        val result = producerScope.trySendBlocking(
            RealTimeClientMessage(
                type = eventType,
                payload = payload,
                timeToken = pnMessageResult.timetoken ?: 0,
                messageId = "chat-message",
                channel = pnMessageResult.channel
            )
        )
        if (!result.isFailure)
            log { "Sent Message" }

        if (result.isFailure) {
            log(LogLevel.Error) { "Failed Message Received: ${result.exceptionOrNull()}" }
        }
    }
}
