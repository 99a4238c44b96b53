/*
 * Builds the team totals row of the defense section from team stats, except forced fumbles, which
 * are summed from the players' own stats. Every value is computed once at construction. Missing
 * team values fall back to "0" or to the helper's handling of nulls. Any two DefenseTeamStatsModel
 * objects count as the same item and are then compared field by field, so one row per list is
 * expected.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats

class DefenseTeamStatsModel(
    primpyTeamStat: PrimpyTeamStat,
    primpyPlayerStats: PrimpyTeamPlayersStats?
): FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val tacklesAndAssists = FootballBoxscoreUiHelper.buildTacklesAndAssists(
        primpyTeamStat.defensive?.tackles?.value, primpyTeamStat.defensive?.assists?.value
    )
    val sacks = primpyTeamStat.defensive?.sacks?.value ?: "0"
    val interceptions = primpyTeamStat.defensive?.interceptions?.value ?: "0"
    /**
     * This value comes from the player list and not from primpyTeamStat, unlike the other fields.
     */
    val forcedFumbles = buildForcedFumbles(primpyPlayerStats)
    val touchDowns = FootballBoxscoreUiHelper.buildDefensiveTouchDowns(
        primpyTeamStat.defensive?.interceptionTouchDowns?.value,
        primpyTeamStat.defensive?.fumbleReturnTouchDowns?.value
    )

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is DefenseTeamStatsModel
    }
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as DefenseTeamStatsModel
        return this.tacklesAndAssists == model.tacklesAndAssists
                && this.sacks == model.sacks
                && this.interceptions == model.interceptions
                && this.forcedFumbles == model.forcedFumbles
                && this.touchDowns == model.touchDowns
    }

    /**
     * Need to map players stats and look for forced fumbles
     * to calculate the total for the Team.
     */
    private fun buildForcedFumbles(primpyPlayerStats: PrimpyTeamPlayersStats?): String {
        var forcedFumbles = 0
        // Entries that are not Player are skipped, and a missing or non-numeric value adds 0. For
        // example, players reporting "2", "x" and "1" give "3", and a null list gives "0".
        primpyPlayerStats?.players?.filterIsInstance<Player>()?.forEach { player ->
            forcedFumbles += player.defensive?.forcedFumbles?.toIntOrNull() ?: 0
        }

        return forcedFumbles.toString()
    }
}
