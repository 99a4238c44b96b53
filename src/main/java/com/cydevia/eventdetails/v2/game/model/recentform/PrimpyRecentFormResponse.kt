/*
 * Wraps the per-team recent-form list returned for a game.
 */
package com.cydevia.eventdetails.v2.game.model.recentform

class PrimpyRecentFormResponse(val data: List<PrimpyRecentFormTeam>?) {
    /**
     * Returns the first non-null entry whose teamId matches, or null if data is null or nothing
     * matches.
     */
    fun getRecentFormForTeam(teamCbsId: Int): PrimpyRecentFormTeam? {
        return data?.filterNotNull()?.filter { it.teamId == teamCbsId }?.firstOrNull()
    }
}
