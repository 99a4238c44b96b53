/*
 * Callback the row holders use to report a hide or show tap on a league.
 */
package com.cydevia.ftue.leagues.ui.model

interface OnLeagueHideShowListener {
    fun onLeagueHide(leagueId: String, nativeScores: Boolean, displayName: String)
    fun onLeagueShow(leagueId: String)
}
