// Stand-in for the PubNub Kotlin SDK API (com.pubnub.api: PubNub, PNConfiguration, ...), which no
// registry here serves at a fitting version. There is no PubNub network to reach: no message ever
// arrives, and each request reports an error status.
package com.pubnub.api

import com.pubnub.api.enums.PNReconnectionPolicy

class PNConfiguration(val userId: UserId) {
    var subscribeKey: String? = null
    var publishKey: String? = null
    var authKey: String? = null
    var origin: String? = null
    var reconnectionPolicy: PNReconnectionPolicy? = null
    var heartbeatInterval: Int = 0
    var presenceTimeout: Int = 0
}
