/*
 * Team totals row for interceptions, read from the team's defensive stats with "0" wherever any
 * level is missing; content is compared on the three values.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class InterceptionsTeamStatsModel(
    primpyTeamStat: PrimpyTeamStat
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val interceptions = primpyTeamStat.defensive?.interceptions?.value ?: "0"
    val yards = primpyTeamStat.defensive?.interceptionYards?.value ?: "0"
    val touchDowns = primpyTeamStat.defensive?.interceptionTouchDowns?.value ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two instances count as the same item, whatever team they were built from; only
        // areContentsSame tells them apart.
        return other is InterceptionsTeamStatsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as InterceptionsTeamStatsModel
        return interceptions == model.interceptions && yards == model.yards && touchDowns == model.touchDowns
    }
}
