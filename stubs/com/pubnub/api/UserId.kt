// Stand-in for the PubNub Kotlin SDK API (com.pubnub.api: PubNub, PNConfiguration, ...), which no
// registry here serves at a fitting version. There is no PubNub network to reach: no message ever
// arrives, and each request reports an error status.
package com.pubnub.api

/** The id this client is known by on the network. */
data class UserId(val value: String)
