/*
 * Callback that receives the abbreviation of the selected play-in team.
 */
package com.cydevia.brackets.matchup.ui.model

interface OnPlayInTeamSelectedListener {
    fun onPlayInTeamSelected(playInTeamAbbrev: String)
}
