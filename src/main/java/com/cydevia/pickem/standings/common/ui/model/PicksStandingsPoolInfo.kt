/*
 * Holds whether a pool scores with spreads and whether it is weighted. build reads both flags from
 * a weekly standings query response through extension functions.
 */
package com.cydevia.pickem.standings.common.ui.model

import com.cydevia.pickem.standings.pickem.ui.model.isUsingSpreads
import com.cydevia.pickem.standings.pickem.ui.model.isWeighted
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery

data class PicksStandingsPoolInfo(
    val isUsingSpreads: Boolean,
    val isWeighted: Boolean
) {
    companion object {
        fun build(response: FootballPickemWeeklyStandingsQuery.Data): PicksStandingsPoolInfo =
            PicksStandingsPoolInfo(response.isUsingSpreads(), response.isWeighted())
    }
}
