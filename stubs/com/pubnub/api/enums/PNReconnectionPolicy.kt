// Stand-in for the PubNub Kotlin SDK API (com.pubnub.api: PubNub, PNConfiguration, ...), which no
// registry here serves at a fitting version. There is no PubNub network to reach: no message ever
// arrives, and each request reports an error status.
package com.pubnub.api.enums

/** How a dropped connection is retried. */
enum class PNReconnectionPolicy {
    EXPONENTIAL
}
