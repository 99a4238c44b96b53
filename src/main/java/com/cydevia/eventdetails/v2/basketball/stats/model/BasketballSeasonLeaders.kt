/*
 * Groups a game's season leaders in points, rebounds and assists; any of the three may be null.
 */
package com.cydevia.eventdetails.v2.basketball.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer

class BasketballSeasonLeaders(
    val pointsSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val reboundsSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val assistsSeasonLeader: PrimpyGameDetailsStatsPlayer?
)
