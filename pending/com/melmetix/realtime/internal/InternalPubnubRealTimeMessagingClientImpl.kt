/*
 * Wraps one PubNub client behind the RealTimeMessagingClient interface and builds its
 * configuration once from the supplied config. Two callbackFlows register PubNub listeners only
 * while someone collects them, and shareIn gives all collectors of a flow one shared listener.
 * subscribe, unsubscribe and unsubscribeAll keep a local set of channel names in step with
 * PubNub's subscriptions. stop, start and destroy drive the connection itself.
 * MessageClientFlowListener calls back into pubnubGetLocalizedPayload to turn each incoming
 * message into a payload object.
 */
package com.melmetix.realtime.internal

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.realtime.RealTimeMessagingClientConfig
import com.melmetix.serialization.getLocalizedData
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class InternalPubnubRealTimeMessagingClientImpl(
    realTimeMessagingClientConfig: RealTimeMessagingClientConfig,
    scope: CoroutineScope
) : RealTimeMessagingClient {
    /**
     * Holds the channels passed to subscribe, so later calls skip names already here. Entries
     * leave only through unsubscribe or unsubscribeAll.
     */
    private val subscribedChannels: MutableSet<String> = mutableSetOf()

    /**
     * publishKey and origin are set only when the config provides them; otherwise PNConfiguration
     * keeps its own values.
     */
    private val pubnubConfiguration: PNConfiguration = run {
        PNConfiguration(UserId(realTimeMessagingClientConfig.uuid)).apply {
            authKey = realTimeMessagingClientConfig.authKey
            realTimeMessagingClientConfig.publishKey?.also { publishKey = it }
            realTimeMessagingClientConfig.origin?.also { origin = it }
            reconnectionPolicy = PNReconnectionPolicy.EXPONENTIAL
            subscribeKey = realTimeMessagingClientConfig.subscriberKey
            heartbeatInterval = realTimeMessagingClientConfig.pubnubHeartbeatInterval
            presenceTimeout = realTimeMessagingClientConfig.pubnubPresenceTimeout
        }
    }

    private var pubnub: PubNub = PubNub(pubnubConfiguration)

    init {
        log { "Initializing..." }
    }

    /**
     * SharingStarted.WhileSubscribed adds the listener when the first collector arrives and
     * removes it when the last one leaves. With no replay, messages that arrive while nobody
     * collects never reach later collectors.
     */
    override val messageClientFlow: Flow<RealTimeClientMessage> =
        callbackFlow<RealTimeClientMessage> {
            val listener = MessageClientFlowListener(
                this@InternalPubnubRealTimeMessagingClientImpl,
                realTimeMessagingClientConfig,
                this@callbackFlow
            )

            pubnub.addListener(listener)
            log { "starting producer scope." }
            awaitClose {
                pubnub.removeListener(listener)
            }
        }.shareIn(scope, SharingStarted.WhileSubscribed())

    /**
     * Shared the same way as messageClientFlow, but its listener never sends anything into the
     * producer scope.
     */
    override val messageActionFlow: Flow<RealTimeClientMessage> =
        callbackFlow<RealTimeClientMessage> {

            val listener = MessageActionFlowListener(this)

            pubnub.addListener(listener)
            awaitClose {
                pubnub.removeListener(listener)
            }
        }.shareIn(scope, SharingStarted.WhileSubscribed())

    override fun subscribe(channels: List<String>) {
        log { "subscribing to: $channels" }
        // Only names not yet tracked reach PubNub. For example, with "a" tracked,
        // subscribe(["a","b"]) subscribes only "b". Repeats inside one list are not removed before
        // the PubNub call.
        channels.filter {
            !subscribedChannels.contains(it)
        }.also {
            pubnub.subscribe(it)
            subscribedChannels.addAll(it)
        }
    }

    override fun unsubscribe(channels: List<String>) {
        log { "Unsubscribing from:$channels" }
        // Every given channel goes to PubNub, tracked or not. It is then dropped from the local
        // set, so a later subscribe passes it to PubNub again.
        pubnub.unsubscribe(channels)
        channels.forEach {
            subscribedChannels.remove(it)
        }
    }

    override fun unsubscribeAll() {
        log { "Unsubscribing from all" }
        pubnub.unsubscribeAll()
        subscribedChannels.clear()
    }

    override fun stop() {
        pubnub.disconnect()
    }

    override fun start() {
        pubnub.reconnect()
    }

    override fun destroy() {
        // disconnects all channels and cleans up the PubNub instance
        unsubscribeAll()
        pubnub.destroy()
    }

    override suspend fun removeMessageAction(
        channel: String,
        messageTimeToken: Long,
        pubnubActionToken: Long
    ) {
        // suspendCoroutine turns PubNub's async callback into a suspension. Success resumes with
        // Unit, while an error status throws its own exception to the caller, or a generic one
        // when none is attached.
        return suspendCoroutine { continuation ->
            pubnub.removeMessageAction(
                channel = channel,
                messageTimetoken = messageTimeToken,
                actionTimetoken = pubnubActionToken
            ).async { result, status ->
                if (!status.error) {
                    log { "Removed Pubnub Action" }
                    continuation.resume(Unit)
                } else {
                    status.exception?.printStackTrace()
                    continuation.resumeWithException(
                        status.exception ?: Exception("Error Removing Pubnub Action")
                    )
                }
            }
        }
    }

    fun pubnubGetLocalizedPayload(
        pnMessageResult: PNMessageResult,
        language: String? = null
    ): JsonObject {
        // A message that is not a JSON object, or that lacks a "payload" member, makes
        // asJsonObject or the !! throw. With a language, any failure in getLocalizedData or in
        // parsing its string is logged, and the unlocalized payload is returned.
        return pnMessageResult.message.asJsonObject.getAsJsonObject("payload").let { jsonObject ->
            if (language == null) {
                // if localization not req return element
                return@let jsonObject!!
            } else {
                // localization by language code
                val localizedPayload = try {
                    // return json of the localized language data
                    val locaData = getLocalizedData(jsonObject!!, language)
                    JsonParser.parseString(locaData).asJsonObject
                } catch (e: Exception) {
                    log(LogLevel.Error) { e.message }
                    null
                }
                localizedPayload ?: jsonObject!!
            }
        }
    }
}
