/*
 * Copies one player's punting figures into strings, using "0" for each missing figure or for a
 * null player. The strings are then compared field by field for diffing. Identity comes from the
 * id passed in, not from the stats.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class PuntingPlayerStatsModel(
    val id: String?,
    playerStats: Player?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {

    /**
     * The values are taken as given strings and not parsed. When playerStats is null, all five are
     * "0".
     */
    val punts = playerStats?.punting?.punts ?: "0"
    val averageYardsPerPunt = playerStats?.punting?.averageYardsPerPunt ?: "0"
    val longestPunt = playerStats?.punting?.longestPunt ?: "0"
    val touchBacks = playerStats?.punting?.touchBacks ?: "0"
    val in20 = playerStats?.punting?.in20 ?: "0"

    /**
     * Items match by id, and a null id matches any other null id.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PuntingPlayerStatsModel && id == other.id

    /**
     * All five strings must be equal. The cast assumes other is a PuntingPlayerStatsModel.
     */
    override fun areContentsSame(other: IDiffCompare?) =
        (other as PuntingPlayerStatsModel).let {
            punts == it.punts
                    && averageYardsPerPunt == it.averageYardsPerPunt
                    && longestPunt == it.longestPunt
                    && touchBacks == it.touchBacks
                    && in20 == it.in20
        }
}
