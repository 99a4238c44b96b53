/*
 * Callback interface through which a selected bye Team is handed to a listener.
 */
package com.cydevia.leaguesections.scores

import com.cydevia.database.teams.Team

interface IByeTeamSelectedListener {

    fun onTeamSelected(team: Team)
}
