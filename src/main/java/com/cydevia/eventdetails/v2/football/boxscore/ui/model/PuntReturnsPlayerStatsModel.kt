/*
 * Copies one player's punt-return figures into strings, using "0" for any missing figure or for a
 * null player. The strings are then compared field by field for diffing. Items are identified by
 * the id passed in, not by anything in the stats.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class PuntReturnsPlayerStatsModel(
    val id: String?,
    playerStats: Player?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {

    /**
     * When playerStats is null, every field below is "0". Such a player then looks the same as one
     * whose figures are all zero.
     */
    val returns = playerStats?.puntReturns?.returns ?: "0"
    val yards = playerStats?.puntReturns?.yards ?: "0"
    val average = playerStats?.puntReturns?.average ?: "0"
    val longestReturn = playerStats?.puntReturns?.longestReturn ?: "0"
    val touchDowns = playerStats?.puntReturns?.touchDowns ?: "0"

    /**
     * Items match by id, and a null id matches any other null id.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PuntReturnsPlayerStatsModel && id == other.id

    /**
     * All five strings must be equal. The cast assumes other is a PuntReturnsPlayerStatsModel.
     */
    override fun areContentsSame(other: IDiffCompare?) =
        (other as PuntReturnsPlayerStatsModel).let {
            returns == it.returns
                    && yards == it.yards
                    && average == it.average
                    && longestReturn == it.longestReturn
                    && touchDowns == it.touchDowns
        }
}
