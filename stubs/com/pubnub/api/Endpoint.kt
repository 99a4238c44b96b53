// Stand-in for the PubNub Kotlin SDK API (com.pubnub.api: PubNub, PNConfiguration, ...), which no
// registry here serves at a fitting version. There is no PubNub network to reach: no message ever
// arrives, and each request reports an error status.
package com.pubnub.api

import com.pubnub.api.models.consumer.PNStatus

/** A request to the network, sent when async is called. */
class Endpoint<T> internal constructor(private val outcome: () -> Pair<T?, PNStatus>) {
    fun async(callback: (result: T?, status: PNStatus) -> Unit) {
        val (result, status) = outcome()
        callback(result, status)
    }
}
