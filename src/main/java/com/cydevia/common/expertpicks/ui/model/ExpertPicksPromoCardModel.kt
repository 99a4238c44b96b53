/*
 * Turns promo card data into a list item that several adapters can show, and lets list diffing
 * tell when it changed. build copies the title, takes up to four highlight strings by position,
 * and derives the unlock-button flag and the footer string resource from login state and the
 * isGoogleBuild flag. refreshBasedOnLogin recomputes only those two derived fields on an existing
 * card when login state changes, keeping the title and points.
 */
package com.cydevia.common.expertpicks.ui.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.expertpicks.data.ExpertPicksPromoCardData
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem
import com.cydevia.expertprofile.ui.adapters.IExpertProfilePicksItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cysario.sclib.R

/** Model object representing a expert picks promo card component */
data class ExpertPicksPromoCardModel(
    val title: String,
    val point1: String?,
    val point2: String?,
    val point3: String?,
    val point4: String?,
    val showUnlockPicksButton: Boolean,
    @StringRes val footerText: Int?
) : IExpertProfileBioItem, IExpertProfilePicksItem, IPicksTabItem {

    /**
     * Any two promo cards count as the same item whatever their content, so a list with one promo
     * card keeps its slot across updates and only content is compared.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is ExpertPicksPromoCardModel

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast expects other to be a promo card, which holds once areItemsSame has matched.
        // Every constructor field is then compared.
        other as ExpertPicksPromoCardModel
        return other.title == title &&
            other.point1 == point1 && other.point2 == point2 && other.point3 == point3 &&
            other.point4 == point4 && other.showUnlockPicksButton == showUnlockPicksButton &&
            other.footerText == footerText
    }

    companion object {
        /**
         * getOrNull leaves a point null when the highlight list is null or too short. For example,
         * two highlights fill point1 and point2 and leave point3 and point4 null. Entries past the
         * fourth are ignored.
         */
        fun build(cardData: ExpertPicksPromoCardData) = ExpertPicksPromoCardModel(
            title = cardData.cardTitle,
            point1 = cardData.sportsLineSubscriptionHighlights?.getOrNull(0),
            point2 = cardData.sportsLineSubscriptionHighlights?.getOrNull(1),
            point3 = cardData.sportsLineSubscriptionHighlights?.getOrNull(2),
            point4 = cardData.sportsLineSubscriptionHighlights?.getOrNull(3),
            showUnlockPicksButton = shouldShowUnlockPicksButton(
                cardData.isUserLoggedIn,
                cardData.isGoogleBuild
            ),
            footerText = buildFooterText(cardData.isUserLoggedIn, cardData.isGoogleBuild)
        )

        /**
         * Login is checked first: a logged-out user gets the sign-in string whatever the build
         * flag. A logged-in user on a non-Google build gets the second string, and one on a Google
         * build gets no footer.
         */
        private fun buildFooterText(isLoggedIn: Boolean, isGoogleBuild: Boolean) = when {
            !isLoggedIn -> R.string.sign_in_with_sportsline_account
            !isGoogleBuild -> R.string.expert_picks_common_signin_non_google
            else -> null
        }

        /**
         * The button is hidden only for a logged-in user on a non-Google build, so (true, false)
         * gives false and every other pair gives true.
         */
        private fun shouldShowUnlockPicksButton(isLoggedIn: Boolean, isGoogleBuild: Boolean): Boolean =
            !isLoggedIn || isGoogleBuild
    }

    /**
     * Returns a new instance of [ExpertPicksPromoCardModel] with the fields that depend
     * on login status and build type recomputed
     */
    fun refreshBasedOnLogin(isUserLoggedIn: Boolean, isGoogleBuild: Boolean) = copy(
        showUnlockPicksButton = shouldShowUnlockPicksButton(isUserLoggedIn, isGoogleBuild),
        footerText = when {
            // Same order of checks as buildFooterText, so a refreshed card shows the footer that
            // build would give for the same flags.
            !isUserLoggedIn -> R.string.sign_in_with_sportsline_account
            !isGoogleBuild -> R.string.expert_picks_common_signin_non_google
            else -> null
        }
    )
}
