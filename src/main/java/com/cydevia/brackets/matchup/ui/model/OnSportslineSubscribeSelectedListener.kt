/*
 * Callbacks for Sportsline actions: opening its website, or subscribing with an integer league
 * argument.
 */
package com.cydevia.brackets.matchup.ui.model

interface OnSportslineSubscribeSelectedListener {
    fun launchSportsLineWebsite()
    fun onSportslineSubscribeSelected(leagueInt: Int)
}
