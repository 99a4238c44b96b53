/*
 * Diff-comparable list item that holds one highlight string, so a list can tell when the highlight
 * row's text has changed.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

import com.cydevia.billing.inapppaymentmarketing.ui.adapter.IInAppPaymentsSubscriptionsMarketingItem
import com.cydevia.common.callbacks.IDiffCompare

data class SubscriptionHighlightModel(val highlightText: String) : IInAppPaymentsSubscriptionsMarketingItem {

    override fun areContentsSame(compare: IDiffCompare?): Boolean {
        return compare is SubscriptionHighlightModel && compare.highlightText == highlightText
    }

    /**
     * Any two highlight models count as the same item whatever their text, so a text change shows
     * up as a content change.
     */
    override fun areItemsSame(compare: IDiffCompare?): Boolean {
        return compare is SubscriptionHighlightModel
    }
}
