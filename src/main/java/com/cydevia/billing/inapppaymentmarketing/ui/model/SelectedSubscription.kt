/*
 * Holds the offer token, id and click text of a chosen subscription.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

data class SelectedSubscription(
    val selectedOfferToken: String?,
    val selectedSubscriptionId: String?,
    val omnitureClickText: String?
)
