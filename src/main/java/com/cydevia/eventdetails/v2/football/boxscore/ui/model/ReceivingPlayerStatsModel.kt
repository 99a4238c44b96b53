/*
 * Builds one player's receiving stat line as strings. Each string defaults to "0" when the player,
 * its receiving block or the value is missing. Items match by id, and content compares every stat
 * string.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class ReceivingPlayerStatsModel(
    val id: String?,
    playerStats: Player?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val targeted: String = playerStats?.receiving?.receptionsTargeted ?: "0"
    val receptions: String = playerStats?.receiving?.receptions ?: "0"
    val yards: String = playerStats?.receiving?.yards ?: "0"
    /**
     * This parses the raw strings, not the defaulted fields. With no receiving block, both
     * arguments are null rather than 0, and a non-numeric value such as "12.5" also becomes null.
     */
    val average: String = FootballBoxscoreUiHelper.buildAverageYards(
        playerStats?.receiving?.receptions?.toIntOrNull(),
        playerStats?.receiving?.yards?.toIntOrNull()
    )
    val touchDowns: String = playerStats?.receiving?.touchdowns ?: "0"
    val longestGain: String = playerStats?.receiving?.longestGain ?: "0"
    val fantasyPoints: String = playerStats?.fantasyPoints?.points ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ReceivingPlayerStatsModel && this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast throws ClassCastException unless other is a ReceivingPlayerStatsModel, so
        // areItemsSame must match the items first.
        other as ReceivingPlayerStatsModel
        return this.targeted == other.targeted &&
            this.receptions == other.receptions &&
            this.yards == other.yards &&
            this.average == other.average &&
            this.touchDowns == other.touchDowns &&
            this.longestGain == other.longestGain &&
            this.fantasyPoints == other.fantasyPoints
    }
}
