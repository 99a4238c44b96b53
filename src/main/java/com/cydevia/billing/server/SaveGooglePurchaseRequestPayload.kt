/*
 * Purchase details sent to the save call; orderId and referral may be null.
 */
package com.cydevia.billing.server

data class SaveGooglePurchaseRequestPayload(
        val domainId: Int,
        val mpid: Int,
        val orderId: String?,
        val purchaseToken: String,
        val referral: String?
)
