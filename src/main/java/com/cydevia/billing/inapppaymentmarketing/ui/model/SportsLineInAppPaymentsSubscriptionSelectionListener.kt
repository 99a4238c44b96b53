/*
 * Receives the SelectedSubscription when the user picks a plan.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

interface SportsLineInAppPaymentsSubscriptionSelectionListener {
    fun onSubscriptionSelected(selectedSubscription: SelectedSubscription)
}
