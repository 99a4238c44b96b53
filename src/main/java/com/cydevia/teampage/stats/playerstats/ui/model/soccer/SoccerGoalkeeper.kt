/*
 * Wraps one goalkeeper's raw stats as a row of the soccer goalkeeper table. Display strings are
 * built once at construction, with a placeholder for missing values. compareTo reads the shared
 * sortState, keyed by table id, at sort time to pick the column and direction. Sorting therefore
 * follows whatever header state is set when the sort runs.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.soccer

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.soccer.SoccerGoalkeeperStats
import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import kotlin.comparisons.compareValues

/**
 * sortState is shared with the headers, not copied, so later header changes affect later
 * comparisons.
 */
class SoccerGoalkeeper(lastName: String?, firstName: String?,
                       private val stats: SoccerGoalkeeperStats,
                       private val sortState: SparseArray<SortState>) : IComparablePlayerStats<SoccerGoalkeeper> {
    companion object {
        /**
         * Resolved once for the whole class, so it needs the SportCaster instance ready when the
         * class first loads.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * Each null stat shows the emptyData placeholder instead of a number.
     */
    val gamesPlayed = stats.gamesPlayed?.toString() ?: emptyData
    val gamesStarted = stats.gamesStarted?.toString() ?: emptyData
    val minutes = stats.minutes?.toString() ?: emptyData
    /**
     * Missing wins, draws or losses show as the string "0", not the placeholder, so the record
     * always shows three parts.
     */
    val record = SportCaster.getInstance().getString(R.string.player_stats_soccer_record,
                             stats.wins ?: "0",
                             stats.draws ?: "0",
                             stats.losses ?: "0")
    val shutouts = stats.shutouts?.toString() ?: emptyData
    val saves = stats.saves?.toString() ?: emptyData
    val shotsFaced = stats.shotsFaced?.toString() ?: emptyData
    val shotsOnGoalFaced = stats.shotsOnGoalFaced?.toString() ?: emptyData
    val goalsAllowed = stats.goalsAllowed?.toString() ?: emptyData
    val catches = stats.catches?.toString() ?: emptyData
    val penaltyKicksSaved = stats.penaltyKicksSaved?.toString() ?: emptyData
    /**
     * Needs both counts to be non-null. If either is null, the placeholder is used.
     */
    var penaltyKicksPercentage: String? =
        SafeLet.safeLet(stats.penaltyKicksSaved,
            stats.penaltyKicksFaced) { penaltyKicksSaved, penaltyKicksFaced ->
            if (penaltyKicksFaced != 0) {
                // Example: 2 saved of 3 faced is 0.6667 before StatsUtils formats it to three
                // decimal places.
                StatsUtils.formatDecimalPlaces((penaltyKicksSaved.toDouble() / penaltyKicksFaced.toDouble()), 3)
            } else {
                // Zero kicks faced would divide by zero, so the placeholder is used instead.
                emptyData
            }
        } ?: emptyData
    val foulsCommitted = stats.foulsCommitted?.toString() ?: emptyData
    val foulsSuffered = stats.foulsSuffered?.toString() ?: emptyData
    val yellowCards = stats.yellowCards?.toString() ?: emptyData
    val redCards = stats.redCards?.toString() ?: emptyData
    /**
     * Trimming removes the edge spaces the format leaves when a first or last name is missing.
     * This keeps nameless rows from sorting on whitespace.
     */
    private var playerSortName = SportCaster.getInstance().getString(
            R.string.player_stats_soccer_player_name, lastName ?: "", firstName ?: "").trim()

    override fun getTableId() = PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId

    override fun compareTo(other: SoccerGoalkeeper): Int {
        // With no sort entry for this table, every pair compares equal and the list keeps its
        // order.
        val head = sortState[getTableId()] ?: return 0

        // compareValues puts null stats before any value, so missing stats group at one end.
        val compareResult = when (head.sortedColumn) {
            SoccerColumns.SoccerColumn.GP -> compareValues(stats.gamesPlayed, other.stats.gamesPlayed)
            SoccerColumns.SoccerColumn.GS -> compareValues(stats.gamesStarted, other.stats.gamesStarted)
            SoccerColumns.SoccerColumn.MIN -> compareValues(stats.minutes, other.stats.minutes)
            // The record column sorts by wins alone, ignoring draws and losses.
            SoccerColumns.SoccerColumn.REC -> compareValues(stats.wins, other.stats.wins)
            SoccerColumns.SoccerColumn.SO -> compareValues(stats.shutouts, other.stats.shutouts)
            SoccerColumns.SoccerColumn.SV -> compareValues(stats.saves, other.stats.saves)
            SoccerColumns.SoccerColumn.SF -> compareValues(stats.shotsFaced, other.stats.shotsFaced)
            SoccerColumns.SoccerColumn.SGF -> compareValues(stats.shotsOnGoalFaced, other.stats.shotsOnGoalFaced)
            SoccerColumns.SoccerColumn.CTH -> compareValues(stats.catches, other.stats.catches)
            SoccerColumns.SoccerColumn.PEN -> compareValues(stats.penaltyKicksSaved, other.stats.penaltyKicksSaved)
            // This parses the formatted text back to a number. A placeholder that doesn't parse
            // becomes null and sorts like a missing stat.
            SoccerColumns.SoccerColumn.PEN_PERCENT -> compareValues(penaltyKicksPercentage?.toDoubleOrNull(), other.penaltyKicksPercentage?.toDoubleOrNull())
            SoccerColumns.SoccerColumn.FC -> compareValues(stats.foulsCommitted, other.stats.foulsCommitted)
            SoccerColumns.SoccerColumn.FS -> compareValues(stats.foulsSuffered, other.stats.foulsSuffered)
            SoccerColumns.SoccerColumn.YC -> compareValues(stats.yellowCards, other.stats.yellowCards)
            SoccerColumns.SoccerColumn.RC -> compareValues(stats.redCards, other.stats.redCards)
            SoccerColumns.SoccerColumn.GA -> compareValues(stats.goalsAllowed, other.stats.goalsAllowed)
            // Any column without a branch here, such as G, AST or SOG, falls to else and leaves
            // rows unordered.
            SoccerColumns.SoccerColumn.NAME -> {
                compareValues(playerSortName, other.playerSortName)
            }
            else -> 0
        }
        // Direction 0 reverses the natural order
        return compareResult * if (head.sortedDirection == 0) -1 else 1
    }

}
