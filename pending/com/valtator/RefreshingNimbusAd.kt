/*
 * Adapts a NimbusRequest and its optional NimbusResponse to the NimbusAd interface. Every bid
 * attribute is read from the response, and companion ads come from the request.
 */
package com.valtator

import com.valtator.render.AdEvent
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse

internal class RefreshingNimbusAd(
    @JvmField internal val request: NimbusRequest,
    @JvmField internal val refreshInterval: Int = 20,
    @JvmField internal var response: NimbusResponse? = null
) : NimbusAd {

    /**
     * With no response or bid, text getters return an empty string, sizes and price return 0, and
     * placementId returns null.
     */
    override fun type() = response?.bid?.type ?: ""
    override fun markup() = response?.bid?.markup ?: ""
    override fun network() = response?.bid?.network ?: ""
    override fun placementId() = response?.bid?.placement_id
    override fun width() = response?.bid?.width ?: 0
    override fun height() = response?.bid?.height ?: 0
    override fun bidInCents() = response?.bid?.bid_in_cents ?: 0
    /**
     * Elvis binds tighter than the comparison, so a missing flag becomes 0 and yields false, while
     * any positive value yields true.
     */
    override fun isInterstitial() = response?.bid?.is_interstitial ?: 0 > 0
    override fun isMraid(): Boolean = response?.bid?.is_mraid ?: 0 > 0

    override fun trackersForEvent(event: AdEvent): Collection<String>? = response?.trackersForEvent(event)

    override fun companionAds() = request.companionAds
}
