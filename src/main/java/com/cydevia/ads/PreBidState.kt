/*
 * Tracks the timeout flag plus Amazon and Nimbus prebid results.
 */
package com.cydevia.ads

internal class PreBidState(
    var timeExpired:Boolean = false,
    var amazonPreBid: PreBidInfo? = null,
    var nimbusPreBid: PreBidInfo? = null,

)
