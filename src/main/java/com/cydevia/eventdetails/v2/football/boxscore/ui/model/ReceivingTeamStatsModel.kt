/*
 * Builds the team's receiving totals for a box-score row. Receptions, yards, touchdowns and
 * longest gain are read from the team stat with "0" fallbacks, and average is derived from those
 * receptions and yards. Any two instances are the same item, and content compares all six strings.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats

class ReceivingTeamStatsModel(
    primpyTeamStat: PrimpyTeamStat,
    primpyPlayerStats: PrimpyTeamPlayersStats?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    // Team total of targets, summed from the individual player stats
    val targeted: String = (primpyPlayerStats?.players?.filterIsInstance<Player>()?.sumOf {
        // Non-Player entries are dropped, and missing or non-numeric target values count as 0. For
        // example, "5", "3" and "x" sum to 8, and a null players list yields "0".
        it.receiving?.receptionsTargeted?.toIntOrNull() ?: 0
    } ?: 0).toString()
    val receptions: String = primpyTeamStat.receiving?.receptions?.value ?: "0"
    val yards: String = primpyTeamStat.receiving?.receptionYards?.value ?: "0"
    /**
     * This uses the defaulted strings, so missing stats reach the helper as 0 rather than null,
     * unlike the player-level average.
     */
    val average: String = FootballBoxscoreUiHelper.buildAverageYards(receptions.toIntOrNull(), yards.toIntOrNull())
    val touchDowns: String = primpyTeamStat.receiving?.receptionTouchDowns?.value ?: "0"
    val longestGain: String = primpyTeamStat.receiving?.receptionLong?.value ?: "0"

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ReceivingTeamStatsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as ReceivingTeamStatsModel
        return this.targeted == other.targeted &&
            this.receptions == other.receptions &&
            this.yards == other.yards &&
            this.average == other.average &&
            this.touchDowns == other.touchDowns &&
            this.longestGain == other.longestGain
    }
}
