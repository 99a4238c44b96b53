/*
 * Holds the title, subscription list and highlight lines a subscription marketing screen shows,
 * and builds them from the click origin that opened the flow. Promo origins read their title and
 * highlights from app config, and other origins use the standard highlights with the default
 * header string.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Every field defaults to null, so an empty payload can be created.
 */
data class InAppPaymentsMarketingViewPayload(val title:String? = null,
                                             val subscriptionsList: List<SubscriptionDetailsObj>? = null,
                                             val highlightsList: List<String>? = null) {
    companion object {
        fun build(sportslineFlowClickOrigin: SportslineFlowClickOrigin?,
                  leagueInt: Int,
                  subscriptionsList: List<SubscriptionDetailsObj>?) : InAppPaymentsMarketingViewPayload {
            // Only the two OPM origins count as a promo; a null origin or any other origin takes
            // the standard path.
            val isOpmPromo = sportslineFlowClickOrigin == SportslineFlowClickOrigin.OPM_AUTOFILL ||
                    sportslineFlowClickOrigin == SportslineFlowClickOrigin.OPM_MATCHUP_ANALYSIS
            // filterNotNull removes null entries, but a missing config list stays null rather than
            // becoming empty.
            val highlights = if (isOpmPromo) {
                AppConfigManager.getOpmSportsLinePromoHighlights()?.filterNotNull()
            } else {
                AppConfigManager.getSportsLineSubscriptionHighlights()?.filterNotNull()
            }
            val title = if (isOpmPromo) {
                // A promo with no configured title falls back to the standard header string.
                AppConfigManager.getOpmSportsLinePromoTitle() ?: SportCaster.getInstance().getString(R.string.in_app_payments_subscriptions_header)
            } else {
                SportCaster.getInstance().getString(R.string.in_app_payments_subscriptions_header)
            }
            return InAppPaymentsMarketingViewPayload(title, subscriptionsList, highlights)
        }
    }
}
