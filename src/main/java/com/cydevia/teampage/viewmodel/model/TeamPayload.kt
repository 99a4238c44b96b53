/*
 * Bundles a team, its display name and every league int linked to it.
 */
package com.cydevia.teampage.viewmodel.model

import com.cydevia.database.teams.Team

class TeamPayload(
        val team: Team,
        val teamDisplayName: String,
        val allLeagueIntsForTeam: List<Int>)
