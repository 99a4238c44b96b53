/*
 * Callbacks for taps on the privacy policy and terms of service links.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

interface SportsLineInAppMarketingFooterClickListener {
    fun onPrivacyPolicyClicked()
    fun onTermsOfServiceClicked()
}
