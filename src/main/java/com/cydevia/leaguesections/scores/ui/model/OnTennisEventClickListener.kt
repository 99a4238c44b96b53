/*
 * Callbacks for selecting a tennis tournament or one of its named segments.
 */
package com.cydevia.leaguesections.scores.ui.model

interface OnTennisEventClickListener {
    fun onTennisEventClicked(tournamentId: String, seasonId: String?, leagueInt: Int)

    fun onTennisTournamentSegmentSelected(leagueInt: Int, tournamentId: String, segmentName: String)
}
