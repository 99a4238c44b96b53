/*
 * Receives header taps; the adapter hands it to every header holder.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

interface OnStandingsHeaderClickListener {

    fun onStandingsHeaderClicked(leagueInt: Int)
}
