/*
 * A list item holding one highlight string, usable in both the subscription marketing list and the
 * expert picks value card list.
 */
package com.cydevia.common.expertpicks.ui.model

import com.cydevia.billing.inapppaymentmarketing.ui.adapter.IInAppPaymentsSubscriptionsMarketingItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksValueCardListItem

data class SubscriptionHighlightModel(val highlightText: String) : IInAppPaymentsSubscriptionsMarketingItem, IExpertPicksValueCardListItem {
    /**
     * Any two instances count as the same row. A change in text is reported only through
     * areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SubscriptionHighlightModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is SubscriptionHighlightModel &&
                other.highlightText == this.highlightText
    }
}
