/*
 * Receives team-row taps; the adapter hands it to every team holder.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

interface OnStandingsTeamClickListener {
    fun onStandingsTeamClicked(leagueInt: Int, teamCbsId: String, teamDisplayName: String)
}
