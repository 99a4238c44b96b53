/*
 * Purchase failure that keeps the billing response code so callers can detect user cancellation.
 */
package com.cydevia.billing

import com.android.billingclient.api.BillingClient

class PurchaseException(message: String, private val billingResultCode: Int): Throwable(message) {
    val isUserCancellation get() = billingResultCode == BillingClient.BillingResponseCode.USER_CANCELED
}
