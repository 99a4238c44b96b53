/*
 * Builds the tracking info passed to OnExpertPickSubscribeClickedListener when a promo CTA is
 * clicked. Each factory pairs one fixed module-location label with the lowercased text of a CTA
 * string resource. The text is read from SportCaster's resources each time a factory is called.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/** for passing tracking info when the user clicks the CTA in one of the ExpertPicksUnauthorized promos */
data class ExpertPicksSubscribeTrackingInfo(
    val moduleLocation: String,
    val clickText: String
) {

    companion object {

        /**
         * These labels are the moduleLocation values reported with clicks, so changing one changes
         * what tracking receives.
         */
        private const val LOCATION_UNAUTH_VALUE_PROP = "unauthorized value prop card"
        private const val LOCATION_UNAUTH_UNAUTHORIZED_CARD = "unauthorized generic promo card"
        private const val LOCATION_UNAUTH_ENHANCED_CTA = "unauthorized enhanced cta card"
        private const val LOCATION_UNAUTH_HOTTEST_EXPERT_CARD = "unauthorized hottest expert card"

        /**
         * Kotlin's lowercase() uses invariant-locale rules, so the click text does not depend on
         * the device locale's casing.
         */
        fun buildForValueCard(): ExpertPicksSubscribeTrackingInfo {
            return ExpertPicksSubscribeTrackingInfo(
                LOCATION_UNAUTH_VALUE_PROP,
                SportCaster.instance.getString(R.string.expert_picks_value_card_cta).lowercase()
            )
        }

        fun buildForEnhancedCTA(): ExpertPicksSubscribeTrackingInfo {
            return ExpertPicksSubscribeTrackingInfo(
                LOCATION_UNAUTH_ENHANCED_CTA,
                SportCaster.instance.getString(R.string.expert_picks_horizontal_list_cta).lowercase()
            )
        }

        fun buildForGenericUnauthorizedCard(): ExpertPicksSubscribeTrackingInfo {
            return ExpertPicksSubscribeTrackingInfo(
                LOCATION_UNAUTH_UNAUTHORIZED_CARD,
                SportCaster.instance.getString(R.string.expert_picks_unauthorized_cta).lowercase()
            )
        }

        /**
         * This shares its CTA string with the generic card, so only moduleLocation tells the two
         * clicks apart.
         */
        fun buildForHottestExpertCard(): ExpertPicksSubscribeTrackingInfo {
            return ExpertPicksSubscribeTrackingInfo(
                LOCATION_UNAUTH_HOTTEST_EXPERT_CARD,
                SportCaster.instance.getString(R.string.expert_picks_unauthorized_cta).lowercase()
            )
        }
    }

}
