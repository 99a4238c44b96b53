/*
 * Splits nullable game stats into away and home team stats at construction, passing each side,
 * possibly null, to HockeyStatsTeam.build.
 */
package com.cydevia.eventdetails.v2.hockey.stats.viewmodels

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsData
import com.cydevia.eventdetails.v2.hockey.stats.model.HockeyStatsTeam

class HockeyStatsPayload(primpyGameDetailsStatsData: PrimpyGameDetailsStatsData?) {

    val awayTeamStats = HockeyStatsTeam.build(primpyGameDetailsStatsData?.awayTeam)
    val homeTeamStats = HockeyStatsTeam.build(primpyGameDetailsStatsData?.homeTeam)
}
