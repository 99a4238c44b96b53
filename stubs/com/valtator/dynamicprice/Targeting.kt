// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// Dynamic-price targeting: the auction id and the mapped line-item keyword are added to the Ad Manager request.
@file:JvmName("Targeting")

package com.valtator.dynamicprice

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valtator.lineitem.Mapping
import com.valtator.request.NimbusResponse

internal fun applyTargeting(request: AdManagerAdRequest.Builder, ad: NimbusResponse, mapping: Mapping) {
    request.addCustomTargeting("na_id", ad.auctionId)
    request.addCustomTargeting("na_bid", mapping.getTarget(ad))
    request.addCustomTargeting("na_network", ad.network())
}
