/*
 * Turns one player's kicking stats into five display strings, one for each distance band, and
 * orders players for the field goals table. For each band, the constructor passes the made and
 * attempted counts to a shared string resource. When either count is null, a placeholder read from
 * resources stands in for it. compareTo ranks players by total attempts and breaks ties by name.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import android.content.Context
import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballKicking
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R
import kotlin.comparisons.compareValues

class FootballPlayerFieldGoals(
    private val stats: FootballKicking,
    private val nameSort: String
) : IComparablePlayerStats<FootballPlayerFieldGoals> {
    /**
     * Taken from the SportCaster singleton and used only in init to format the strings, so the
     * singleton must exist before a row is built.
     */
    private val context: Context
    val fieldGoals0to19: String
    val fieldGoals20to29: String
    val fieldGoals30to39: String
    val fieldGoals40to49: String
    val fieldGoals50Plus: String

    init {
        context = SportCaster.getInstance()
        // Declared Any? so that one variable can hold either the raw count or the placeholder
        // string. The later bands get the same result with the elvis operator.
        var fieldGoalsMade0to19: Any? = stats.fieldGoalsMade0to19
        var fieldGoalsAttempted0to19: Any? = stats.fieldGoalsAttempted0to19
        if (fieldGoalsMade0to19 == null) {
            fieldGoalsMade0to19 = emptyData
        }
        if (fieldGoalsAttempted0to19 == null) {
            fieldGoalsAttempted0to19 = emptyData
        }
        // Made is the first format argument and attempted is the second. For example, 3 made of 4
        // attempted passes 3 and then 4.
        fieldGoals0to19 = context.getString(
            R.string.player_stats_joined_field_format,
            fieldGoalsMade0to19,
            fieldGoalsAttempted0to19
        )

        val fieldGoalsMade20to29 = stats.fieldGoalsMade20to29 ?: emptyData
        val fieldGoalsAttempted20to29 = stats.fieldGoalsAttempted20to29 ?: emptyData
        fieldGoals20to29 = context.getString(
            R.string.player_stats_joined_field_format,
            fieldGoalsMade20to29,
            fieldGoalsAttempted20to29
        )

        val fieldGoalsMade30to39 = stats.fieldGoalsMade30to39 ?: emptyData
        val fieldGoalsAttempted30to39 = stats.fieldGoalsAttempted30to39 ?: emptyData
        fieldGoals30to39 = context.getString(
            R.string.player_stats_joined_field_format,
            fieldGoalsMade30to39,
            fieldGoalsAttempted30to39
        )

        val fieldGoalsMade40to49 = stats.fieldGoalsMade40to49 ?: emptyData
        val fieldGoalsAttempted40to49 = stats.fieldGoalsAttempted40to49 ?: emptyData
        fieldGoals40to49 = context.getString(
            R.string.player_stats_joined_field_format,
            fieldGoalsMade40to49,
            fieldGoalsAttempted40to49
        )

        val fieldGoalsMade50Plus = stats.fieldGoalsMade50Plus ?: emptyData
        val fieldGoalsAttempted50Plus = stats.fieldGoalsAttempted50Plus ?: emptyData
        fieldGoals50Plus = context.getString(
            R.string.player_stats_joined_field_format,
            fieldGoalsMade50Plus,
            fieldGoalsAttempted50Plus
        )
    }

    /**
     * Sorts ascending by total attempts, and compareValues ranks a null total below any number. On
     * a tie the name order is flipped: with equal attempts, nameSort "a" compares greater than
     * "b".
     */
    override fun compareTo(other: FootballPlayerFieldGoals): Int {
        var ret = compareValues(stats.fieldGoalsAttempted, other.stats.fieldGoalsAttempted)
        if (ret != 0) {
            return ret
        }
        ret = compareValues(nameSort, other.nameSort)
        return ret * -1
    }

    override fun getTableId(): Int {
        return PlayerStatsTableIds.SPECIAL_FIELD_GOALS.getTableId()
    }

    companion object {
        /**
         * Read once, when the companion is first initialised, from the SportCaster instance
         * present at that moment.
         */
        private val emptyData: String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
