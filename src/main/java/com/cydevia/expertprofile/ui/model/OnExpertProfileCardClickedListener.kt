/*
 * Callback that receives the pick card model when a card's selection area is tapped.
 */
package com.cydevia.expertprofile.ui.model

interface OnExpertProfileCardClickedListener {
    fun onExpertProfileCardClicked(card: ExpertProfilePickCard)
}
