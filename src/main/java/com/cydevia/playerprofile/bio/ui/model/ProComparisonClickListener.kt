/*
 * Receives taps on a pro comparison, with player id, league and name.
 */
package com.cydevia.playerprofile.bio.ui.model

interface ProComparisonClickListener {

    fun onProComparisonClicked(playerId: String?, leagueDesc: String?, playerName: String?)
}
