/*
 * Wraps one stats data object as away and home BaseballStatsTeam values, both built once when the
 * payload is constructed.
 */
package com.cydevia.eventdetails.v2.baseball.stats.viewmodels

import com.cydevia.eventdetails.v2.baseball.stats.ui.model.BaseballStatsTeam
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsData

class BaseballStatsPayload(data: PrimpyGameDetailsStatsData) {
    val awayTeam: BaseballStatsTeam = BaseballStatsTeam.build(data.awayTeam)
    val homeTeam: BaseballStatsTeam = BaseballStatsTeam.build(data.homeTeam)
}
