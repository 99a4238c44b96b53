package com.cydevia.ftue.teams.ui.model

/**
 * Defines an interface for notifying the listener when a nearby teams promo is selected
 */
interface OnNearbyTeamsPromoClickedListener {
	/**
	 * Fired by a tap on the promo row or its find-teams button.
	 */
	fun onNearbyTeamsPromoClicked()
}
