@file:JvmName("GoogleDynamicPrice")

package com.valtator.lineitem

import com.valtator.dynamicprice.applyTargeting
import com.valtator.google.dynamicPriceAdCache
import com.valtator.request.NimbusResponse
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Extension function for [AdManagerAdRequest.Builder] to apply the winning [NimbusResponse.dynamicPrice] as the
 * [AdManagerAdRequest.Builder.customTargeting]
 */
public fun AdManagerAdRequest.Builder.applyDynamicPrice(
    ad: NimbusResponse,
    mapping: Mapping = ad.getDefaultMapping(),
): AdManagerAdRequest.Builder = apply {
    // The response is cached under its auctionId before targeting is applied, so it can be found
    // later by that id.
    dynamicPriceAdCache[ad.auctionId] = ad
    applyTargeting(this, ad, mapping)
}

/**
 * Extension function for [NimbusResponse] to apply the winning dynamic price as the [AdManagerAdRequest.Builder.customTargeting]
 */
public fun NimbusResponse.applyDynamicPrice(
    request: AdManagerAdRequest.Builder,
    mapping: Mapping = getDefaultMapping(),
) {
    // Same steps as the builder extension, with receiver and argument swapped.
    dynamicPriceAdCache[auctionId] = this
    applyTargeting(request, this, mapping)
}
