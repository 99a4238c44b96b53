package com.cydevia.ftue.teams.ui.model

/**
 * Defines an interface for notifying the listener when a filter is selected
 */
interface OnFtueFilterClickedListener {
	/**
	 * Called with the id from the filter view holder's latest bind.
	 */
	fun onFilterSelected(filterId: String)
}
