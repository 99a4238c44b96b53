/*
 * Groups one team's players, team stats and rankings for one side of a game.
 */
package com.cydevia.eventdetails.v2.game.model.stats

class PrimpyGameDetailsStatsTeam(
    val players: List<PrimpyGameDetailsStatsPlayer>?,
    val teamStats: List<PrimpyGameDetailsStatsTeamStats>?,
    private val teamRankings: List<PrimpyGameDetailsStatsRankings>?
) {
    /**
     * Exposes only the first ranking entry; null for a null or empty list.
     */
    val leagueRankings: PrimpyGameDetailsStatsRankings?
        get() = teamRankings?.firstOrNull()
}
