package com.cydevia.pickem.standings.pickem.ui

/**
 * Click listener for game header cells in Pick'em weekly standings.
 */
fun interface IPickemStandingsGameClickListener {
    /**
     * gameTitle may be null, so implementations must handle a missing title.
     */
    fun onGameClicked(cbsEventId: Int, leagueInt: Int, gameTitle: String?)
}
