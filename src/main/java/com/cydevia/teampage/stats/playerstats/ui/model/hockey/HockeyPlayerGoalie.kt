/*
 * Turns one goalie's HockeyGoalie stats, plus time on ice taken from a HockeySkater, into display
 * strings for a player-stats table, and orders goalies by whichever column the shared sort state
 * names. Every display field is computed once at construction, and a shared placeholder string
 * replaces any missing value. compareTo looks up the SortState stored under this table's id in the
 * shared SparseArray, compares the raw values behind the selected column, and flips the sign when
 * the direction is 0.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.hockey

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeySkater
import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

class HockeyPlayerGoalie(lastName: String?,
                         firstName: String?,
                         private val stats: HockeyGoalie,
                         private val hockeySkater: HockeySkater,
                         private val sortState: SparseArray<SortState>) : IComparablePlayerStats<HockeyPlayerGoalie> {

    /**
     * Nulls become empty strings and the names are joined with no separator, so "Smith" and "John"
     * give "SmithJohn"; trim only strips the ends.
     */
    private var playerSortName = ((lastName ?: "") + (firstName ?: "")).trim()

    val games = stats.games?.toString() ?: emptyData
    val gamesStarted = stats.gamesStarted?.toString() ?: emptyData
    val goalsAgainst = stats.goalsAgainst?.toString() ?: emptyData
    /**
     * This value is already text and is shown unchanged, unlike save percentage, which is parsed
     * and reformatted.
     */
    val goalsAgainstAverage = stats.goalsAgainstAverage ?: emptyData
    val losses = stats.losses?.toString() ?: emptyData
    val minutes = stats.minutes?.toString() ?: emptyData
    val overtimeLosses = stats.overtimeLosses?.toString() ?: emptyData
    val powerPlayGoalsAgainst = stats.powerPlayGoalsAgainst?.toString() ?: emptyData
    /**
     * Text that doesn't parse as a number shows the placeholder rather than the raw text.
     */
    val savePercentage = stats.savePercentage?.toDoubleOrNull()?.let {
        StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
    } ?: emptyData
    val saves = stats.saves?.toString() ?: emptyData
    val seconds = stats.seconds?.toString() ?: emptyData
    val shortHandedGoalsAgainst = stats.shortHandedGoalsAgainst?.toString() ?: emptyData
    val shotsAgainst = stats.shotsAgainst?.toString() ?: emptyData
    val shutouts = stats.shutouts?.toString() ?: emptyData
    val wins = stats.wins?.toString() ?: emptyData
    val timeOnIce = hockeySkater.timeOnIce ?: emptyData

    override fun getTableId(): Int = PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId

    /**
     * When no SortState is stored for this table id, or the column isn't listed below, every pair
     * compares as 0. compareValues places null before any non-null value.
     */
    override fun compareTo(other: HockeyPlayerGoalie): Int = sortState[getTableId()]?.let { sortState ->
        val compare = when (sortState.sortedColumn) {
            HockeyColumns.HockeyColumns.GP -> compareValues(stats.games, other.stats.games)
            HockeyColumns.HockeyColumns.W -> compareValues(stats.wins, other.stats.wins)
            HockeyColumns.HockeyColumns.L -> compareValues(stats.losses, other.stats.losses)
            HockeyColumns.HockeyColumns.OTL -> compareValues(stats.overtimeLosses, other.stats.overtimeLosses)
            // Both values are parsed to doubles so they compare numerically: "10.5" then ranks
            // above "9.8", which a string comparison would get wrong. Unparseable text becomes
            // null and sorts first.
            HockeyColumns.HockeyColumns.GAA -> compareValues(stats.goalsAgainstAverage?.toDoubleOrNull(), other.stats.goalsAgainstAverage?.toDoubleOrNull())
            HockeyColumns.HockeyColumns.SVPERCENT -> compareValues(stats.savePercentage?.toDoubleOrNull(), other.stats.savePercentage?.toDoubleOrNull())
            HockeyColumns.HockeyColumns.SO -> compareValues(stats.shutouts, other.stats.shutouts)
            // Time text is turned into seconds before comparing: "12:30" gives 12*60+30 = 750.0
            // and "1:02:03" gives (1*60+2)*60+3 = 3723.0. Any non-numeric part makes the value
            // null.
            HockeyColumns.HockeyColumns.TOIG -> compareValues(timeToSeconds(hockeySkater.timeOnIce), timeToSeconds(other.hockeySkater.timeOnIce))
            HockeyColumns.HockeyColumns.SV -> compareValues(stats.saves, other.stats.saves)
            HockeyColumns.HockeyColumns.SA -> compareValues(stats.shotsAgainst, other.stats.shotsAgainst)
            HockeyColumns.HockeyColumns.GA -> compareValues(stats.goalsAgainst, other.stats.goalsAgainst)
            HockeyColumns.HockeyColumns.PPGA -> compareValues(stats.powerPlayGoalsAgainst, other.stats.powerPlayGoalsAgainst)
            HockeyColumns.HockeyColumns.SHGA -> compareValues(stats.shortHandedGoalsAgainst, other.stats.shortHandedGoalsAgainst)
            HockeyColumns.HockeyColumns.NAME -> compareValues(playerSortName, other.playerSortName)
            else -> 0
        }
        // Direction 0 reverses the natural order
        (if (sortState.sortedDirection == 0) -1 else 1) * compare
    } ?: 0

    companion object {
        /**
         * The placeholder is read once, when the companion initializes, through the SportCaster
         * singleton, so that instance must be ready before the first goalie is built.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)

        /**
         * Reads colon-separated time text as a number of base-60 units; null when any part isn't numeric.
         */
        private fun timeToSeconds(time: String?): Double? =
            time?.split(":")?.fold(0.0 as Double?) { acc, part ->
                part.trim().toDoubleOrNull()?.let { acc?.times(60)?.plus(it) }
            }
    }
}
