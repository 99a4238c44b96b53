/*
 * Turns one nullable game stats response into the two per-team stat models, one built from
 * awayTeam and one from homeTeam.
 */
package com.cydevia.eventdetails.v2.basketball.stats.viewmodels

import com.cydevia.eventdetails.v2.basketball.stats.model.BasketballStatsTeam
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsData

class BasketballStatsPayload(
        primpyGameDetailsStatsData: PrimpyGameDetailsStatsData?
) {

    val awayTeamStats: BasketballStatsTeam
    val homeTeamStats: BasketballStatsTeam

    init {
        // A null response passes null into both builds.
        this.awayTeamStats = BasketballStatsTeam.build(primpyGameDetailsStatsData?.awayTeam)
        this.homeTeamStats = BasketballStatsTeam.build(primpyGameDetailsStatsData?.homeTeam)
    }
}
