/*
 * Pairs a Nimbus response with a price string and a win flag. As a paid-event listener, it
 * overwrites the price on each reported ad value.
 */
package com.valtator.google

import com.valtator.request.NimbusResponse
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

@Deprecated(
    message = "GoogleAuctionData is longer used and will be removed in the next feature release",
    replaceWith = ReplaceWith(expression = "")
)
class GoogleAuctionData(
    val ad: NimbusResponse,
) : OnPaidEventListener {
    /**
     * Stays "-1" until onPaidEvent runs.
     */
    var price: String = "-1"

    var nimbusWin: Boolean = false

    override fun onPaidEvent(value: AdValue) {
        // Each event replaces the last; e.g. 2500000 micros becomes "2500.0".
        price = (value.valueMicros / 1000.0f).toString()
    }
}
