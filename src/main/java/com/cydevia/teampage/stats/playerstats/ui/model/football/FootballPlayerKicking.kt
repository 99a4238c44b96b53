/*
 * Turns one player's kicking totals into display strings for the special kicking table and orders
 * rows numerically from the raw stats. A null stat shows the shared empty-data string, and made
 * and attempted counts are joined through one two-argument format resource.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import android.content.Context

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballKicking
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R

class FootballPlayerKicking(private val stats: FootballKicking, private val nameSort: String) : IComparablePlayerStats<FootballPlayerKicking> {

    companion object {
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    val fieldGoals: String
    val fieldGoalPercentage: String
    val longYards: String
    val points: String
    val xp: String

    /**
     * Must stay above init, because initializers run in declaration order and init would otherwise
     * call getString on an unset context.
     */
    private val context: Context = SportCaster.getInstance()

    init
    {
        val sFGM = stats.fieldGoalsMade?.toString() ?: emptyData
        val sFGA = stats.fieldGoalsAttempted?.toString() ?: emptyData
        fieldGoals = context.getString(R.string.player_stats_joined_field_format, sFGM, sFGA)
        fieldGoalPercentage = stats.fieldGoalPercentage?.toString() ?: emptyData
        longYards = stats.longFieldGoalYards?.toString() ?: emptyData
        points = stats.points?.toString() ?: emptyData
        val sXPM = stats.extraPointsMade?.toString() ?: emptyData
        val sXPA = stats.extraPointsAttempted?.toString() ?: emptyData
        xp = context.getString(R.string.player_stats_joined_field_format, sXPM, sXPA)
    }

    override fun getTableId(): Int = PlayerStatsTableIds.SPECIAL_KICKING.tableId

    override fun compareTo(other: FootballPlayerKicking): Int {
        // compareValues puts null below any number, so a missing attempt count sorts before 3, and
        // 3 sorts before 5.
        var compVal = compareValues(stats.fieldGoalsAttempted, other.stats.fieldGoalsAttempted)
        if (compVal != 0) return compVal
        compVal = compareValues(nameSort, other.nameSort)
        // Only the name tie-break is negated, so with equal attempts a sort name of "B" comes
        // before "A".
        return -1 * compVal
    }
}
