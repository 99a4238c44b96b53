/*
 * Holds one soccer player's stats as ready-to-show text and orders players by the column that the
 * shared sort state selects for the soccer table. Each stat is turned into a string at
 * construction, and a missing value is shown with a placeholder resource string. compareTo looks
 * up this table's SortState in the shared SparseArray and compares the raw nullable numbers for
 * the chosen column. It then flips the sign for descending order. The map is read on every
 * comparison, so updating it changes the next sort without rebuilding the players.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.soccer

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.soccer.SoccerPlayerStats
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

class SoccerPlayer(lastName: String?, firstName: String?, private val stats: SoccerPlayerStats, private val sortState: SparseArray<SortState>) : IComparablePlayerStats<SoccerPlayer> {

    companion object {
        /**
         * Resolved once, when the companion is first used, and shared by every instance as the
         * text for null stats.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * Stats
     */
    val gamesPlayed = stats.gamesPlayed?.toString() ?: emptyData
    val gamesStarted = stats.gamesStarted?.toString() ?: emptyData
    val minutes = stats.minutes?.toString() ?: emptyData

    val goals = stats.goals?.toString() ?: emptyData
    val assists = stats.assists?.toString() ?: emptyData
    val shots = stats.shots?.toString() ?: emptyData
    val shotsOnGoal  = stats.shotsOnGoal?.toString() ?: emptyData
    val offside  = stats.offside?.toString() ?: emptyData
    val gameWinningGoals  = stats.gameWinningGoals?.toString() ?: emptyData
    val ownGoals = stats.ownGoals?.toString() ?: emptyData
    val cornerKicks  = stats.cornerKicks?.toString() ?: emptyData
    /**
     * Unlike the other stats, a missing scored or taken count is shown as "0" rather than the
     * placeholder; the builder never returns null.
     */
    var penaltyGoalsVsKicks: String? = buildPenaltyGoalsVsKicks()

    val interceptions = stats.interceptions?.toString() ?: emptyData
    val blocks = stats.blocks?.toString() ?: emptyData
    val tackles = stats.tackles?.toString() ?: emptyData

    val foulsCommitted = stats.foulsCommitted?.toString() ?: emptyData
    val foulsSuffered = stats.foulsSuffered?.toString() ?: emptyData
    val yellowCards = stats.yellowCards?.toString() ?: emptyData
    val redCards = stats.redCards?.toString() ?: emptyData

    /**
     * Data for sorting
     */
    private var playerSortName: String = SportCaster.getInstance().getString(R.string.player_stats_soccer_player_name, lastName ?: "", firstName ?: "").trim()

    override fun getTableId(): Int = PlayerStatsTableIds.SOCCER_PLAYER.tableId

    override fun compareTo(other: SoccerPlayer): Int {
        // With no SortState for this table, every pair compares equal, so a stable sort keeps the
        // incoming order.
        val sort = sortState[getTableId()] ?: return 0
        // Column indices with no branch here (3 to 10 and 15) hit else and return 0 before any
        // direction is applied.
        val result = when (sort.sortedColumn) {
            // compareValues puts null before any number, so with descending order, players missing
            // a stat end up last.
            0 -> compareValues(stats.gamesPlayed, other.stats.gamesPlayed)
            1 -> compareValues(stats.gamesStarted, other.stats.gamesStarted)
            2 -> compareValues(stats.minutes, other.stats.minutes)

            11 -> compareValues(stats.foulsCommitted, other.stats.foulsCommitted)
            12 -> compareValues(stats.foulsSuffered, other.stats.foulsSuffered)
            13 -> compareValues(stats.yellowCards, other.stats.yellowCards)
            14 -> compareValues(stats.redCards, other.stats.redCards)

            16 -> compareValues(stats.goals, other.stats.goals)
            17 -> compareValues(stats.assists, other.stats.assists)
            18 -> compareValues(stats.shots, other.stats.shots)
            19 -> compareValues(stats.shotsOnGoal, other.stats.shotsOnGoal)
            20 -> compareValues(stats.offside, other.stats.offside)
            21 -> compareValues(stats.gameWinningGoals, other.stats.gameWinningGoals)
            22 -> compareValues(stats.ownGoals, other.stats.ownGoals)
            23 -> compareValues(stats.cornerKicks, other.stats.cornerKicks)
            // This column orders by kicks taken only; goals scored do not affect it.
            24 -> compareValues(stats.penaltyKicksTaken, other.stats.penaltyKicksTaken)

            25 -> compareValues(stats.interceptions, other.stats.interceptions)
            26 -> compareValues(stats.blocks, other.stats.blocks)
            27 -> compareValues(stats.tackles, other.stats.tackles)
            // Compares the formatted, trimmed name, with missing parts as empty strings, using
            // case-sensitive String ordering.
            28 -> compareValues(playerSortName, other.playerSortName)
            else -> return 0
        }
        // Direction 0 sorts descending
        return result * (if (sort.sortedDirection == 0) -1 else 1)
    }

    private fun buildPenaltyGoalsVsKicks(): String {
        // The format receives the scored count first and the taken count second.
        return SportCaster.getInstance().getString(R.string.player_stats_soccer_pk_display, stats.penaltyKicksScored?.toString() ?: "0", stats.penaltyKicksTaken?.toString() ?: "0")
    }
}
