/*
 * Turns one player's rushing stats into display strings for a row in the football box-score list.
 * It also tells the list's diff which rows belong to the same player and whether their shown
 * numbers changed.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class RushingPlayerStatsModel(
        val id: String?,
        playerStats: Player?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    /**
     * Each stat falls back to "0" when the player, its rushing block or the field itself is null,
     * so the row shows 0 instead of nothing.
     */
    val attempts = playerStats?.rushing?.rushes ?: "0"
    val yards = playerStats?.rushing?.yards ?: "0"
    /**
     * Rushes and yards are parsed to Int before the helper gets them; "12" gives 12, and a missing
     * or non-numeric value gives null.
     */
    val average = FootballBoxscoreUiHelper.buildAverageYards(playerStats?.rushing?.rushes?.toIntOrNull(), playerStats?.rushing?.yards?.toIntOrNull())
    val touchDowns = playerStats?.rushing?.touchdowns ?: "0"
    val longestGain = playerStats?.rushing?.longestGain ?: "0"
    val fantasyPoints = playerStats?.fantasyPoints?.points ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity is the player id alone, so two models whose ids are both null also match.
        return other is RushingPlayerStatsModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherModel = other as RushingPlayerStatsModel
        return attempts == otherModel.attempts &&
                yards == otherModel.yards &&
                average == otherModel.average &&
                touchDowns == otherModel.touchDowns &&
                longestGain == otherModel.longestGain &&
                fantasyPoints == otherModel.fantasyPoints
    }
}
