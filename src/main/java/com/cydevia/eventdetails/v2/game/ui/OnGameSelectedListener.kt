/*
 * Callback receiving a league number and game id when a game is chosen.
 */
package com.cydevia.eventdetails.v2.game.ui

interface OnGameSelectedListener {
    fun onGameSelected(leagueInt: Int, gameId: String)
}
