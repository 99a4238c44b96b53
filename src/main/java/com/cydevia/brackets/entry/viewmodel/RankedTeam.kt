/*
 * Pairs a team with an optional rank and displays it by short name, falling back to cbsAbbrev.
 */
package com.cydevia.brackets.entry.viewmodel

import com.cydevia.database.teams.Team

class RankedTeam(val team: Team, val rank: Int?) {
    val teamDisplayName: String
        get() = team.shortName ?: team.cbsAbbrev
}
