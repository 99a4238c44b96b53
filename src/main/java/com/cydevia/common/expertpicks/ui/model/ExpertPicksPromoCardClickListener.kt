/*
 * Callback for when the user taps a promo card's unlock-picks action.
 */
package com.cydevia.common.expertpicks.ui.model

interface ExpertPicksPromoCardClickListener {
    fun onUnlockPicksClicked()
}
