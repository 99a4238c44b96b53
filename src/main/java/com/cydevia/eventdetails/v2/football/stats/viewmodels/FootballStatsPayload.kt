/*
 * Splits game stats data into away and home team stats, each built once when the payload is
 * created.
 */
package com.cydevia.eventdetails.v2.football.stats.viewmodels

import com.cydevia.eventdetails.v2.football.stats.model.FootballStatsTeam
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsData

class FootballStatsPayload(primpyGameDetailsStatsData: PrimpyGameDetailsStatsData?) {
    /**
     * A null data object passes null to build.
     */
    val awayTeamStats = FootballStatsTeam.build(primpyGameDetailsStatsData?.awayTeam)
    val homeTeamStats = FootballStatsTeam.build(primpyGameDetailsStatsData?.homeTeam)
}
