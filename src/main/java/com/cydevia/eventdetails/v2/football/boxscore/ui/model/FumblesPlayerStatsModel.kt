/*
 * Holds one player's fumble numbers as display strings, each defaulting to "0" when absent. The
 * row is matched by id and redrawn when any of the three values differs.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class FumblesPlayerStatsModel(
    val id: String?,
    playerStats: Player?
): FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val fumbles = playerStats?.fumbles?.fumbles ?: "0"
    val fumblesLost = playerStats?.fumbles?.fumblesLost ?: "0"
    /**
     * Recoveries come from the player's defensive stats, while the other two values come from the
     * fumbles stats.
     */
    val fumblesRecovered = playerStats?.defensive?.fumblesRecovered ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FumblesPlayerStatsModel && this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as FumblesPlayerStatsModel
        return this.fumbles == model.fumbles
                && this.fumblesLost == model.fumblesLost
                && this.fumblesRecovered == model.fumblesRecovered
    }
}
