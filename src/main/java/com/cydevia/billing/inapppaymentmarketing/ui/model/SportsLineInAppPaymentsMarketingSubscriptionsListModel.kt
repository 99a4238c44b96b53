/*
 * Row that wraps the whole subscription list; every such row is the same item, redrawn when the
 * list differs.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

import com.cydevia.billing.inapppaymentmarketing.ui.adapter.IInAppPaymentsSubscriptionsMarketingItem
import com.cydevia.common.callbacks.IDiffCompare

data class SportsLineInAppPaymentsMarketingSubscriptionsListModel(
    val subscriptions: List<SubscriptionDetailsObj>?
) : IInAppPaymentsSubscriptionsMarketingItem {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // List equality compares size and each element in order using the data class equals, so a
        // change to any field counts.
        return other is SportsLineInAppPaymentsMarketingSubscriptionsListModel
                && this.subscriptions == other.subscriptions
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SportsLineInAppPaymentsMarketingSubscriptionsListModel
    }
}
