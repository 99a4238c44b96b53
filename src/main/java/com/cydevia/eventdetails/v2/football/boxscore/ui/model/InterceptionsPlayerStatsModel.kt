/*
 * Flattens a player's defensive interception figures into three display values, each "0" when the
 * player, defensive block or value is missing, and compares rows by id and those values.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class InterceptionsPlayerStatsModel(
    val id: String?,
    playerStats: Player?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val interceptions = playerStats?.defensive?.interceptions ?: "0"
    val yards = playerStats?.defensive?.interceptionYards ?: "0"
    val touchDowns = playerStats?.defensive?.interceptionTouchDowns ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Two null ids match, because Kotlin == treats two nulls as equal.
        return other is InterceptionsPlayerStatsModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as InterceptionsPlayerStatsModel
        return interceptions == model.interceptions && yards == model.yards && touchDowns == model.touchDowns
    }
}
