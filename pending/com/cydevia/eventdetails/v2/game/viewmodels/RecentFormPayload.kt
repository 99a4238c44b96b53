/*
 * Wraps a recent-form response as a list of RecentFormTeam objects. The list is built once at
 * construction, and per-team lookups are answered from it.
 */
package com.cydevia.eventdetails.v2.game.viewmodels

import com.cydevia.eventdetails.v2.game.model.recentform.PrimpyRecentFormResponse
import com.cydevia.eventdetails.v2.game.stats.ui.model.RecentFormTeam

class RecentFormPayload(
        leagueInt: Int,
        tournamentId: Int?,
        response: PrimpyRecentFormResponse?
) {
    private val recentFormTeams: List<RecentFormTeam> = buildRecentFormTeams(leagueInt, tournamentId, response)

    fun getRecentFormForTeam(teamCbsId: Int): RecentFormTeam? {
        // Returns the first team whose teamCbsId matches, or null when none does.
        return recentFormTeams.firstOrNull { it.teamCbsId == teamCbsId }
    }

    fun hasGames(): Boolean {
        return recentFormTeams.any { !it.games.isNullOrEmpty() }
    }

    private fun buildRecentFormTeams(
            leagueInt: Int,
            tournamentId: Int?,
            response: PrimpyRecentFormResponse?
    ): List<RecentFormTeam> {
        // Null entries are dropped, and a null response or null data gives an empty list, so
        // callers never get null.
        return response?.data
                ?.filterNotNull()
                ?.map { RecentFormTeam(leagueInt, tournamentId, it) }
                ?: ArrayList<RecentFormTeam>()
    }
}
