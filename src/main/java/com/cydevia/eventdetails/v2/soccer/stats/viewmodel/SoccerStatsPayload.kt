/*
 * Wraps one stats response as the value statsLiveData publishes.
 */
package com.cydevia.eventdetails.v2.soccer.stats.viewmodel

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsData

class SoccerStatsPayload(
        primpyGameDetailsStatsData: PrimpyGameDetailsStatsData
)
