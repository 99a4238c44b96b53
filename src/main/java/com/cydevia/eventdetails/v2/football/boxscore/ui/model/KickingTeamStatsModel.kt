/*
 * Builds the kicking team totals row. Field goal and extra point figures come from the team stat
 * record, while total points are summed over the individual players with the same per-player
 * helper as KickingPlayerStatsModel. All four values are fixed strings once construction ends, and
 * content comparison uses every one of them.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats

class KickingTeamStatsModel(
    primpyTeamStat: PrimpyTeamStat,
    primpyPlayerStats: PrimpyTeamPlayersStats?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val fieldGoalMadeAndAttempted = FootballBoxscoreUiHelper.buildFieldGoalsMadeAndAttempted(primpyTeamStat.kicking?.fieldGoalMade?.value, primpyTeamStat.kicking?.fieldGoalAttempts?.value)
    val fieldGoalLong = primpyTeamStat.kicking?.fieldGoalLong?.value ?: "0"
    val extraPointsMadeAndAttempted = FootballBoxscoreUiHelper.buildExtraPointsMadeAndAttempted(primpyTeamStat.kicking?.extraPointsMade?.value, primpyTeamStat.kicking?.extraPointAttempts?.value)
    val totalPointsScored: String

    /**
     * totalPointsScored is a val assigned only here; with no player stats or no players list the
     * loop is skipped and the value is "0".
     */
    init {
        var totalPoints = 0
        // filterIsInstance drops nulls and entries that are not Player; for example, players
        // scoring 7 and 3 give "10".
        primpyPlayerStats?.players
            ?.filterIsInstance<Player>()
            ?.forEach {
                totalPoints += FootballBoxscoreUiHelper.getKickingPlayerTotalPoints(it)
            }
        totalPointsScored =  totalPoints.toString()
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KickingTeamStatsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as KickingTeamStatsModel
        return (fieldGoalMadeAndAttempted == model.fieldGoalMadeAndAttempted
            && fieldGoalLong == model.fieldGoalLong
            && extraPointsMadeAndAttempted == model.extraPointsMadeAndAttempted
            && totalPointsScored == model.totalPointsScored)
    }
}
