/*
 * Holds one raw team's recent form as the team's id plus the RecentFormGame rows seen from that
 * team's side.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.model

import com.cydevia.eventdetails.v2.game.model.recentform.PrimpyRecentFormTeam

class RecentFormTeam(
        leagueInt: Int,
        tournamentId: Int?,
        primpyRecentFormTeam: PrimpyRecentFormTeam
) {
    val teamCbsId: Int = primpyRecentFormTeam.teamId ?: 0

    /**
     * This field must stay after teamCbsId, which buildRecentGames reads; a missing teamId becomes
     * 0. Only games whose gameStatus is exactly "F" are kept.
     */
    val games: List<RecentFormGame> = buildRecentGames(leagueInt, tournamentId, primpyRecentFormTeam)

    private fun buildRecentGames(gtLeague: Int, tournamentId: Int?, primpyRecentFormTeam: PrimpyRecentFormTeam): List<RecentFormGame> {
        return primpyRecentFormTeam.games?.let {
            it.filterNotNull()
                    .filter { "F".equals(it?.gameStatus) }
                    .map { RecentFormGame(gtLeague, teamCbsId, tournamentId, it) }
        } ?: ArrayList<RecentFormGame>()
    }
}
