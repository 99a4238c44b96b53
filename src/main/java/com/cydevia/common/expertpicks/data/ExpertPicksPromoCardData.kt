/*
 * Carries the title, the subscription highlights and two flags for a promo card. build fills both
 * flags itself: isGoogleBuild is always true, and the login state is read from UserManager when
 * build is called.
 */
package com.cydevia.common.expertpicks.data

import com.cydevia.login.repository.UserManager

data class ExpertPicksPromoCardData(
    val cardTitle: String,
    val sportsLineSubscriptionHighlights: List<String>?,
    val isGoogleBuild: Boolean,
    val isUserLoggedIn: Boolean
) {
    companion object {
        /**
         * Keeps at most the first four subscription highlights.
         */
        fun build(cardTitle: String, highlights: List<String>?): ExpertPicksPromoCardData {
            // take(4) keeps the whole list when it has four or fewer items, and a null list stays
            // null.
            return ExpertPicksPromoCardData(
                cardTitle = cardTitle,
                sportsLineSubscriptionHighlights = highlights?.take(4),
                isGoogleBuild = true,
                isUserLoggedIn = UserManager.isUserLoggedIn()
            )
        }
    }
}
