// Stand-in for the PubNub Kotlin SDK API (com.pubnub.api: PubNub, PNConfiguration, ...), which no
// registry here serves at a fitting version. There is no PubNub network to reach: no message ever
// arrives, and each request reports an error status.
package com.pubnub.api

import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class PubNub(val configuration: PNConfiguration) {
    private val listeners = CopyOnWriteArrayList<SubscribeCallback>()
    private val channels = CopyOnWriteArraySet<String>()

    fun addListener(listener: SubscribeCallback) {
        listeners.add(listener)
    }

    fun removeListener(listener: SubscribeCallback) {
        listeners.remove(listener)
    }

    /** The channels are recorded; the listeners hear that the connection failed. */
    fun subscribe(channels: List<String> = emptyList()) {
        if (channels.isEmpty()) return
        this.channels.addAll(channels)
        val status = unreachable()
        listeners.forEach { it.status(this, status) }
    }

    fun unsubscribe(channels: List<String> = emptyList()) {
        this.channels.removeAll(channels.toSet())
    }

    fun unsubscribeAll() {
        channels.clear()
    }

    fun disconnect() {
    }

    fun reconnect() {
    }

    fun destroy() {
        listeners.clear()
        channels.clear()
    }

    fun removeMessageAction(channel: String, messageTimetoken: Long, actionTimetoken: Long): Endpoint<Unit> =
        Endpoint { null to unreachable() }

    private fun unreachable() = PNStatus(
        error = true,
        exception = Exception("The PubNub network is not reachable (origin ${configuration.origin ?: "default"})"),
    )
}
