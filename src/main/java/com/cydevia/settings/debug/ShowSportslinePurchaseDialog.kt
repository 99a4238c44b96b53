/*
 * Fetches subscription product details for the Sportsline product ID and opens the purchase dialog
 * with the first entry; a null or empty list shows nothing.
 */
package com.cydevia.settings.debug

import com.cydevia.billing.BillingClientManager

suspend fun DebugSettingsFragment.showSportslinePurchaseDialog(
        billingClient: BillingClientManager
    ) {
        val productDetailsList = billingClient.getSubscriptionProductDetails(BillingClientManager.getSPORTSLINE_PRODUCT_ID())
        productDetailsList?.firstOrNull()?.let { productDetails ->
            showPurchaseDialog(productDetails, billingClient)
        }
    }
