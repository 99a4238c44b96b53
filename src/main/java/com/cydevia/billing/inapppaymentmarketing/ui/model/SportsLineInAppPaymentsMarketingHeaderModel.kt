/*
 * Header row with an optional title; diffing treats every header as one item and compares only the
 * title.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

import com.cydevia.billing.inapppaymentmarketing.ui.adapter.IInAppPaymentsSubscriptionsMarketingItem
import com.cydevia.common.callbacks.IDiffCompare

class SportsLineInAppPaymentsMarketingHeaderModel(
    val title: String?,
) : IInAppPaymentsSubscriptionsMarketingItem {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val item = other as SportsLineInAppPaymentsMarketingHeaderModel
        // Two null titles count as equal, so the header is not redrawn.
        return this.title == item.title
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SportsLineInAppPaymentsMarketingHeaderModel
    }
}
