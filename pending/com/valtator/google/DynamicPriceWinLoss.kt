/*
 * Declares two deprecated inline extension functions on any RequestManager subtype. Both accept
 * auction data but have empty bodies, so existing calls still compile and have no effect.
 */
package com.valtator.google

import com.valtator.request.RequestManager
import com.google.android.gms.ads.ResponseInfo

/**
 * No longer used; does nothing.
 */
@Deprecated(
    message = "notifyImpression is longer used and will be removed in the next feature release",
    replaceWith = ReplaceWith(expression = "")
)
/**
 * The empty ReplaceWith expression lets an IDE quick fix replace each call with nothing.
 */
inline fun <T : RequestManager> T.notifyImpression(
    auctionData: GoogleAuctionData,
    responseInfo: ResponseInfo?,
) {
}

/**
 * No longer used; does nothing.
 */
@Deprecated(
    message = "notifyNoFill is longer used and will be removed in the next feature release",
    replaceWith = ReplaceWith(expression = "")
)
inline fun <T : RequestManager> T.notifyNoFill(
    auctionData: GoogleAuctionData,
) {
}
