/*
 * Turns a team's punting stats into five display strings for a box-score row. Each string falls
 * back to "0" when the punting block or that stat is missing. Any two instances count as the same
 * item, and content equality compares all five strings.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PuntingTeamStatsModel(primpyTeamStat: PrimpyTeamStat) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val punts: String = primpyTeamStat.punting?.punts?.value ?: "0"
    val averageYardsPerPunt: String = primpyTeamStat.punting?.yardsPerPunt?.value ?: "0"
    val longestPunt: String = primpyTeamStat.punting?.puntLong?.value ?: "0"
    val touchBacks: String = primpyTeamStat.punting?.puntsTouchBack?.value ?: "0"
    val in20: String = primpyTeamStat.punting?.puntsInside20?.value ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PuntingTeamStatsModel
    }

    /**
     * This method expects the caller to have matched the items with areItemsSame first, because
     * the cast throws ClassCastException for null or for another type.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as PuntingTeamStatsModel
        return this.punts == other.punts &&
            this.averageYardsPerPunt == other.averageYardsPerPunt &&
            this.longestPunt == other.longestPunt &&
            this.touchBacks == other.touchBacks &&
            this.in20 == other.in20
    }
}
