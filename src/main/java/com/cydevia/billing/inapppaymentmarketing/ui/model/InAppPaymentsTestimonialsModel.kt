/*
 * Marks the testimonials row in the marketing list; it carries no data, and both diff checks
 * return true against any other item, even null.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

import com.cydevia.billing.inapppaymentmarketing.ui.adapter.IInAppPaymentsSubscriptionsMarketingItem
import com.cydevia.common.callbacks.IDiffCompare

class InAppPaymentsTestimonialsModel : IInAppPaymentsSubscriptionsMarketingItem {

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
