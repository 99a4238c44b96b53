/*
 * Callback interface a promo card uses to report the unlock-picks action.
 */
package com.cydevia.expertprofile.viewmodel

interface ExpertProfilePromoCardClickListener {
    fun onUnlockPicksClicked()
}
