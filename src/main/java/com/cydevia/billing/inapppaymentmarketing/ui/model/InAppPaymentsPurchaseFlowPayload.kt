/*
 * Pairs the selected Play Billing product with the offer token chosen for purchasing it.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

import com.android.billingclient.api.ProductDetails

data class InAppPaymentsPurchaseFlowPayload(val selectedProductDetails: ProductDetails,
                                            val offerToken: String)
