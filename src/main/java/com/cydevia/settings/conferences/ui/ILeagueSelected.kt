/*
 * Callback receiving a league identifier, which is passed as a String.
 */
package com.cydevia.settings.conferences.ui

interface ILeagueSelected {
	fun onLeagueSelected(leagueId: String)
}
