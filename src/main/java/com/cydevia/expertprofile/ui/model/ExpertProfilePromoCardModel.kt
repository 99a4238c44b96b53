/*
 * Holds the data for a promo card shown in expert profile bio and picks lists: the expert's first
 * name, up to four highlight lines, whether the unlock button shows, and an optional footer string
 * resource. build creates the card from an expert query result and a highlights list.
 * refreshBasedOnLogin makes an updated copy when login state changes. Both paths use the same two
 * private rules, so the button and footer always match the flags passed in.
 */
package com.cydevia.expertprofile.ui.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem
import com.cydevia.expertprofile.ui.adapters.IExpertProfilePicksItem
import com.cydevia.helios.SportslineExpertProfileQuery
import com.cysario.sclib.R

data class ExpertProfilePromoCardModel(
    val expertFirstName: String,
    val point1: String?,
    val point2: String?,
    val point3: String?,
    val point4: String?,
    val showUnlockPicksButton: Boolean,
    @StringRes val footerText: Int?
) : IExpertProfileBioItem, IExpertProfilePicksItem {
    /**
     * Any two promo cards count as the same item whatever their fields, so changes between them
     * are detected only by areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is ExpertProfilePromoCardModel

    /**
     * Compares all seven fields. Precondition: other must be a non-null promo card, or the cast
     * throws.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as ExpertProfilePromoCardModel)
        .let {
            it.expertFirstName == expertFirstName &&
                    it.point1 == point1 &&
                    it.point2 == point2 &&
                    it.point3 == point3 &&
                    it.point4 == point4 &&
                    it.showUnlockPicksButton == showUnlockPicksButton &&
                    it.footerText == footerText
        }

    /**
     * Returns a new instance; the name and the four points carry over unchanged.
     */
    fun refreshBasedOnLogin(isUserLoggedIn: Boolean, isGoogleBuild: Boolean): ExpertProfilePromoCardModel {
        return copy(
            showUnlockPicksButton = shouldShowUnlockPicksButton(isUserLoggedIn, isGoogleBuild),
            footerText = buildFooterText(isUserLoggedIn, isGoogleBuild)
        )
    }

    companion object {
        fun build(
            expertQuery: SportslineExpertProfileQuery.SportslineExpertByCbsExpertId?,
            sportsLineSubscriptionHighlights: List<String>?,
            isGoogleBuild: Boolean,
            isUserLoggedIn: Boolean
        ): ExpertProfilePromoCardModel? {
            // A null query or a null first name gives null. Extra highlights past the fourth are
            // ignored, and a shorter list leaves the later points null.
            expertQuery?.firstName?.let {firstName ->
                return ExpertProfilePromoCardModel(
                    firstName,
                    point1 = sportsLineSubscriptionHighlights?.getOrNull(0),
                    point2 = sportsLineSubscriptionHighlights?.getOrNull(1),
                    point3 = sportsLineSubscriptionHighlights?.getOrNull(2),
                    point4 = sportsLineSubscriptionHighlights?.getOrNull(3),
                    showUnlockPicksButton = shouldShowUnlockPicksButton(isUserLoggedIn, isGoogleBuild),
                    footerText = buildFooterText(isUserLoggedIn, isGoogleBuild)
                )
            } ?: return null
        }

        private fun shouldShowUnlockPicksButton(isUserLoggedIn: Boolean, isGoogleBuild: Boolean): Boolean {
            // Logged out gives true on any build; logged in gives true only on a Google build.
            return !isUserLoggedIn || isGoogleBuild
        }

        private fun buildFooterText(isUserLoggedIn: Boolean, isGoogleBuild: Boolean): Int? {
            // Order matters: logged out is checked first, so a logged-out Google user still gets
            // the sign-in text. A logged-in non-Google user gets the non-Google text, and a
            // logged-in Google user gets null, so no footer shows.
            return when {
                !isUserLoggedIn -> R.string.sign_in_with_sportsline_account
                !isGoogleBuild -> R.string.expert_picks_common_signin_non_google
                else -> null
            }
        }
    }
}
