/*
 * Identifiers of a successful purchase, posted to observers by the billing purchases listener.
 */
package com.cydevia.billing

data class PurchaseResult(
    val productId: String?,
    val orderId: String?,
    val purchaseToken: String,
)
