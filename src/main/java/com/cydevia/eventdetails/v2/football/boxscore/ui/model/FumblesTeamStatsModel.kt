/*
 * Team totals row for fumbles, read directly from team stats with "0" for any missing value. Any
 * two instances count as the same item, so one row per list is expected.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class FumblesTeamStatsModel(primpyTeamStat: PrimpyTeamStat): FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val fumbles = primpyTeamStat.offensive?.fumbles?.value ?: "0"
    val fumblesLost = primpyTeamStat.offensive?.fumblesLost?.value ?: "0"
    /**
     * Recovered fumbles come from the defensive group, while fumbles and fumbles lost come from
     * the offensive group.
     */
    val fumblesRecovered = primpyTeamStat.defensive?.fumblesRecovered?.value ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FumblesTeamStatsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as FumblesTeamStatsModel
        return this.fumbles == model.fumbles
                && this.fumblesLost == model.fumblesLost
                && this.fumblesRecovered == model.fumblesRecovered
    }
}
