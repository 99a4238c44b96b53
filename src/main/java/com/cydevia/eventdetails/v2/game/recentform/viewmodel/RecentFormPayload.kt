/*
 * Turns one recent-form response into two game lists, home then away, both built once when the
 * payload is constructed.
 */
package com.cydevia.eventdetails.v2.game.recentform.viewmodel

import com.cydevia.eventdetails.v2.game.model.recentform.PrimpyRecentFormResponse

/**
 * This class represents form data for both teams
 */
class RecentFormPayload(
    homeTeamCbsId: Int,
    awayTeamCbsId: Int,
    response: PrimpyRecentFormResponse
) {

    /**
     * Both lists come from the same response, and only the team id passed in differs.
     */
    val homeTeamRecentForm: List<RecentFormGame> = buildTeamRecentForm(homeTeamCbsId, response)
    val awayTeamRecentForm: List<RecentFormGame> = buildTeamRecentForm(awayTeamCbsId, response)

    /**
     * Yields an empty list when the response has no entry for the team or its games are null; null
     * games and games that RecentFormGame.build rejects are skipped, and the rest keep the
     * response order.
     */
    private fun buildTeamRecentForm(teamCbsId: Int, recentFormResponse: PrimpyRecentFormResponse): List<RecentFormGame> {
        val builtRecentFormList = mutableListOf<RecentFormGame>()
        recentFormResponse.getRecentFormForTeam(teamCbsId)?.let { recentFormForGame ->
            recentFormForGame.games?.let { recentFormGameList ->
                val recentFormGameListFiltered = recentFormGameList.filterNotNull()
                for (game in recentFormGameListFiltered) {
                    val builtGame = RecentFormGame.build(teamCbsId, game)
                    if (builtGame != null) {
                        builtRecentFormList.add(builtGame)
                    }
                }
            }
        }
        return builtRecentFormList
    }
}
