/*
 * Bundles league standings with the matchup's two team ids, exposing only those teams' rows and
 * whether any rows exist.
 */
package com.cydevia.eventdetails.v2.soccer.standings.viewmodel

import com.cydevia.leaguesections.standings.model.LeagueStandings
import com.cydevia.leaguesections.standings.model.StandingsTeam

class SoccerStandingsPayload(val homeTeamCbsId: Int?, val awayTeamCbsId: Int?, val standings: LeagueStandings) {

    val matchupStandings: List<StandingsTeam>? get() {
        if (homeTeamCbsId == null) return null
        if (awayTeamCbsId == null) return null

        // Null entries are dropped; matching rows keep teamList order, and a missing teamList
        // yields null.
        return standings.teamList?.filterNotNull()?.filter { it.teamId == homeTeamCbsId || it.teamId == awayTeamCbsId }
    }

    fun hasStandings(): Boolean {
        return standings.teamList?.isNotEmpty() == true
    }
}
