/*
 * Footer row for the marketing list; any two footer models count as the same item with equal
 * contents.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

import com.cydevia.billing.inapppaymentmarketing.ui.adapter.IInAppPaymentsSubscriptionsMarketingItem
import com.cydevia.common.callbacks.IDiffCompare

class SportsLineInAppPaymentsMarketingFooterModel: IInAppPaymentsSubscriptionsMarketingItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SportsLineInAppPaymentsMarketingFooterModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The footer holds no data, so there is nothing that could differ.
        return true
    }
}
