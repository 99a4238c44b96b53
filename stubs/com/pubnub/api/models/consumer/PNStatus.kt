// Stand-in for the PubNub Kotlin SDK API (com.pubnub.api: PubNub, PNConfiguration, ...), which no
// registry here serves at a fitting version. There is no PubNub network to reach: no message ever
// arrives, and each request reports an error status.
package com.pubnub.api.models.consumer

/** The outcome of a request or a change of the connection. */
class PNStatus(val error: Boolean, val exception: Exception?) {
    override fun toString(): String = "PNStatus(error=$error, exception=${exception?.message})"
}
