/*
 * A single callback, invoked when the subscribe action is tapped.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

interface SportsLineInAppMarketingSubscribeClickListener {
    fun onSubscribeClicked()
}
