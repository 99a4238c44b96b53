/*
 * Receives the create-pool tap for a season, with whether picks are allowed.
 */
package com.cydevia.brackets.lobby.ui.model

interface OnCreatePoolClickListener {
	fun onCreatePoolClicked(seasonId: String, canMakePicks: Boolean)
}
