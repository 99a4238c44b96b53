/*
 * Holds one player's baseball fielding or catcher numbers for a stats table, turns each into
 * display text, and orders players by whichever column the shared sort state names. A player is
 * built from either a BaseballFielding or a BaseballCatcher record, which leaves the other group
 * of fields null, and mergeStats then adds more rows into the same object. The sortState
 * SparseArray is stored as given and read again on each compareTo. Changing the selected column or
 * direction therefore changes later sorts without rebuilding the objects.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.baseball

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballCatcher
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballFielding
import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R
import kotlin.comparisons.compareValues

class BaseballPlayerFielding(
        val lastName: String?,
        val firstName: String?,
        private val sortState: SparseArray<SortState>) : IComparablePlayerStats<BaseballPlayerFielding> {

    /**
     * Fills only the fielding fields, so the catcher fields stay null, their getters show the
     * empty-data text, and their sorts group this player with the nulls.
     */
    constructor(lastName: String?, firstName: String?, stats: BaseballFielding,
                sortState: SparseArray<SortState>) :
            this(lastName, firstName, sortState) {
        assists = stats.assists
        doublePlays = stats.doublePlays
        errors = stats.errors
        fieldingOuts = stats.fieldingOuts
        gamesStarted = stats.gamesStarted
        inningsFielded = stats.inningsFielded
        opportunities = stats.opportunities
        passedBalls = stats.passedBalls
        positionId = stats.positionId
        putouts = stats.putouts
        triplePlays = stats.triplePlays

        // Last name is joined to first name with no separator and then trimmed, so "Smith" and
        // "Ann" give "SmithAnn", and two nulls give an empty string.
        playerSortName = ((lastName ?: "") + (firstName ?: "")).trim()
    }

    /**
     * Stays null when the primary constructor is used on its own, and compareValues sorts that
     * null before any name.
     */
    private var playerSortName: String? = null
    private var assists: Int? = null
    private var doublePlays: Int? = null
    private var errors: Int? = null
    private var fieldingOuts: Int? = null
    private var gamesStarted: Int? = null
    private var inningsFielded: Double? = null
    private var opportunities: Int? = null
    private var passedBalls: Int? = null
    private var positionId: Int? = null
    private var putouts: Int? = null
    private var triplePlays: Int? = null

    /**
     * Only the catcher constructor sets these four fields.
     */
    private var caughtStealing: Int? = null
    private var earnedRunAverage: Double? = null
    private var catcherPickoffs: Int? = null
    private var pitcherPickoffs: Int? = null

    constructor(lastName: String?, firstName: String?, catcherStats: BaseballCatcher,
                sortState: SparseArray<SortState>) :
            this(lastName, firstName, sortState) {
        caughtStealing = catcherStats.caughtStealing
        earnedRunAverage = catcherStats.earnedRunAverage
        catcherPickoffs = catcherStats.catcherPickoffs
        pitcherPickoffs = catcherStats.pitcherPickoffs

        playerSortName = ((lastName ?: "") + (firstName ?: "")).trim()
    }

    override fun compareTo(other: BaseballPlayerFielding): Int {
        // With no SortState stored for this table id, SparseArray.get yields null and the method
        // returns 0, which leaves every pair equal.
        sortState[getTableId()]?.let {
            // compareValues treats null as less than any value, so players missing a stat come
            // first before the direction is applied.
            val compareResult = when (it.sortedColumn) {
                BaseballColumns.BaseballColumns.GS -> compareValues(gamesStarted, other.gamesStarted)
                BaseballColumns.BaseballColumns.INN -> compareValues(inningsFielded, other.inningsFielded)
                BaseballColumns.BaseballColumns.TC -> compareValues(opportunities, other.opportunities)
                BaseballColumns.BaseballColumns.PO -> compareValues(putouts, other.putouts)
                BaseballColumns.BaseballColumns.A -> compareValues(assists, other.assists)
                BaseballColumns.BaseballColumns.E -> compareValues(errors, other.errors)
                // Sorts by the numeric value of the rendered percentage, and any text that does
                // not parse as a Double becomes null.
                BaseballColumns.BaseballColumns.PERCENT -> compareValues(getPutoutsPercentage().toDoubleOrNull(),
                        other.getPutoutsPercentage().toDoubleOrNull())
                BaseballColumns.BaseballColumns.DP -> compareValues(doublePlays, other.doublePlays)
                BaseballColumns.BaseballColumns.TP -> compareValues(triplePlays, other.triplePlays)
                BaseballColumns.BaseballColumns.CS -> compareValues(caughtStealing, other.caughtStealing)
                BaseballColumns.BaseballColumns.PB -> compareValues(passedBalls, other.passedBalls)
                BaseballColumns.BaseballColumns.CERA -> compareValues(earnedRunAverage,
                        other.earnedRunAverage)
                BaseballColumns.BaseballColumns.CPK -> compareValues(catcherPickoffs, other.catcherPickoffs)
                BaseballColumns.BaseballColumns.PPK -> compareValues(pitcherPickoffs, other.pitcherPickoffs)
                BaseballColumns.BaseballColumns.NAME -> compareValues(playerSortName, other.playerSortName)
                else -> 0
            }
            // A sorted direction of 0 reverses the natural order
            return compareResult * (1 * if (it.sortedDirection == 0) -1 else 1)
        }
        return 0
    }

    override fun getTableId(): Int {
        return PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId
    }

    /**
     * Adds the other player's values into this one. A null incoming value keeps the current value;
     * otherwise the incoming value is added to the current one, with a current null counted as
     * zero. For example, current 5 with incoming null stays 5, current null with incoming 3
     * becomes 3, and 5 with 3 becomes 8.
     */
    fun mergeStats(stats: BaseballPlayerFielding) {
        assists = stats.assists?.let { it + (assists?: 0) } ?: assists
        doublePlays = stats.doublePlays?.let { it + (doublePlays?: 0) } ?: doublePlays
        errors = stats.errors?.let { it + (errors?: 0) } ?: errors
        fieldingOuts = stats.fieldingOuts?.let { it + (fieldingOuts?: 0) } ?: fieldingOuts
        gamesStarted = stats.gamesStarted?.let { it + (gamesStarted?: 0) } ?: gamesStarted
        inningsFielded = stats.inningsFielded?.let { it + (inningsFielded?: 0.0) } ?: inningsFielded
        opportunities = stats.opportunities?.let { it + (opportunities?: 0) } ?: opportunities
        passedBalls = stats.passedBalls?.let { it + (passedBalls?: 0) } ?: passedBalls
        positionId = stats.positionId?.let { it + (positionId?: 0) } ?: positionId
        putouts = stats.putouts?.let { it + (putouts?: 0) } ?: putouts
        triplePlays = stats.triplePlays?.let { it + (triplePlays?: 0) } ?: triplePlays

        caughtStealing = stats.caughtStealing?.let { it + (caughtStealing?: 0) } ?: caughtStealing
        earnedRunAverage = stats.earnedRunAverage?.let{
            it + (earnedRunAverage?: 0.0) } ?: earnedRunAverage
        catcherPickoffs = stats.catcherPickoffs?.let { it + (catcherPickoffs?: 0) } ?: catcherPickoffs
        pitcherPickoffs = stats.pitcherPickoffs?.let { it + (pitcherPickoffs?: 0) } ?: pitcherPickoffs
    }

    fun getAssists(): String {
        return assists?.toString() ?: emptyData
    }

    fun getDoublePlays(): String {
        return doublePlays?.toString() ?: emptyData
    }

    fun getTriplePlays(): String {
        return triplePlays?.toString() ?: emptyData
    }

    fun getErrors(): String {
        return errors?.toString() ?: emptyData
    }

    fun getGamesStarted(): String {
        return gamesStarted?.toString() ?: emptyData
    }

    /**
     * Formats with the default locale, so the decimal separator can vary; for example, 7.0 is
     * shown as "7.0".
     */
    fun getInningsFielded(): String {
        return inningsFielded?.let { "%.1f".format(it) } ?: emptyData
    }

    fun getOpportunities(): String {
        return opportunities?.toString() ?: emptyData
    }

    fun getPassedBalls(): String {
        return passedBalls?.toString() ?: emptyData
    }

    fun getPutouts(): String {
        return putouts?.toString() ?: emptyData
    }

    /**
     * Adds assists and putouts, counting nulls as zero, and divides by opportunities. With 4
     * assists, 16 putouts and 21 opportunities the ratio is 20/21, about 0.952, which is rounded
     * to three places and passed through trimLeadingZero.
     */
    fun getPutoutsPercentage(): String {
        val numerator: Int = (assists ?: 0) + (putouts ?: 0)
        val denominator: Int = opportunities ?: 0
        // Null or zero opportunities return "0" instead of dividing by zero, and under the PERCENT
        // sort this parses to 0.0 rather than null.
        if (denominator == 0) {
            return "0"
        }
        return StatsUtils.trimLeadingZero(
                StatsUtils.formatDecimalPlaces(numerator.toDouble() / denominator, 3))
    }

    fun getCaughtStealing(): String {
        return caughtStealing?.toString() ?: emptyData
    }

    /**
     * Two decimal places, in the default locale.
     */
    fun getEarnedRunAverage(): String {
        return earnedRunAverage?.let { "%.2f".format(it) } ?: emptyData
    }

    fun getCatcherPickoffs(): String {
        return catcherPickoffs?.toString() ?: emptyData
    }

    fun getPitcherPickoffs(): String {
        return pitcherPickoffs?.toString() ?: emptyData
    }

    companion object {
        /**
         * Read once through the SportCaster instance when the companion is first initialised, then
         * shared by every getter as the text for a missing value.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
