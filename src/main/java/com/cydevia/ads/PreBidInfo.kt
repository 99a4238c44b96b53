/*
 * Holds one prebid request's failure flag and raw response, both null until set.
 */
package com.cydevia.ads

internal class PreBidInfo(
    var requestFailed: Boolean? = null,
    var response: Any? = null
)
