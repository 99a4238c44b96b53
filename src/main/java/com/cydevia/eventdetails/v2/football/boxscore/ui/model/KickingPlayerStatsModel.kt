/*
 * Turns a player's kicking stats into four display strings, computed once at construction, then
 * compares rows by id and by all four strings. The made/attempted pairs and the total points come
 * from FootballBoxscoreUiHelper, which gets null when the player or kicking block is missing.
 * Field goal long falls back to "0".
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class KickingPlayerStatsModel(
    val id: String?,
    playerStats: Player?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val fieldGoalMadeAndAttempted: String = FootballBoxscoreUiHelper.buildFieldGoalsMadeAndAttempted(playerStats?.kicking?.fieldGoalsMade, playerStats?.kicking?.fieldGoalsAttempted)
    val fieldGoalLong = playerStats?.kicking?.fieldGoalLong ?: "0"
    val extraPointsMadeAndAttempted = FootballBoxscoreUiHelper.buildExtraPointsMadeAndAttempted(playerStats?.kicking?.extraPointsMade, playerStats?.kicking?.extraPointsAttempted)
    /**
     * The helper's integer total is stored as text so every field is compared as a string.
     */
    val totalPointsScored = FootballBoxscoreUiHelper.getKickingPlayerTotalPoints(playerStats).toString()

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KickingPlayerStatsModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as KickingPlayerStatsModel

        return (fieldGoalMadeAndAttempted == model.fieldGoalMadeAndAttempted
                && fieldGoalLong == model.fieldGoalLong
                && extraPointsMadeAndAttempted == model.extraPointsMadeAndAttempted
                && totalPointsScored == model.totalPointsScored)
    }
}
