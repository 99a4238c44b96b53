/*
 * Wraps one hockey skater's stats as a row of a sortable player stats table. The constructor turns
 * each nullable stat into display text, using a shared placeholder when a value is missing, and
 * derives two combined figures. compareTo looks up the sort state stored under this table's id in
 * the shared SparseArray. It then compares the raw HockeySkater values for the chosen column, not
 * the display strings, and flips the sign by direction.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.hockey

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeySkater
import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

class HockeyPlayerSkater(lastName: String?,
                         firstName: String?,
                         private val stats:HockeySkater,
                         private val sortState:SparseArray<SortState>):IComparablePlayerStats<HockeyPlayerSkater> {

    /**
     * Sort key for the name column: last name, else first name, else an empty string, then
     * trimmed.
     */
    private var playerSortName:String = "${lastName ?: firstName ?: ""}".trim()
    val assists:String
    val gameWinningGoals:String
    val games:String
    val goals:String
    val overtimeGoals:String
    val penalties:String
    val penaltiesMajor:String
    val penaltiesMinor:String
    val faceoffsWonPercentage:String
    val penaltyMinutes:String
    val plusMinusRatio:String
    val points:String
    val powerPlayAssists:String
    val powerPlayGoals:String
    private val shootoutAttempts:String
    private val shootoutGoals:String
    val shortHandedAssists:String
    val shortHandedGoals:String
    val shotsOnGoal:String
    val timeOnIce:String
    val goalsAttemptsRatio:String
    val shiftsGamesRatio:String

    companion object {
        /**
         * Resolved once, when the companion is first touched, so SportCaster.instance must be
         * usable by then; every instance shares this placeholder.
         */
        private val emptyData:String = SportCaster.instance.getString(R.string.empty_data)
    }

    init {
        assists = stats.assists?.toString() ?: emptyData
        gameWinningGoals = stats.gameWinningGoals?.toString() ?: emptyData
        games = stats.games?.toString() ?: emptyData
        goals = stats.goals?.toString() ?: emptyData
        overtimeGoals = stats.overtimeGoals?.toString() ?: emptyData
        penalties = stats.penalties?.toString() ?: emptyData
        penaltiesMajor = stats.penaltiesMajor?.toString() ?: emptyData
        penaltiesMinor = stats.penaltiesMinor?.toString() ?: emptyData
        faceoffsWonPercentage = stats.faceoffsWonPercentage?.toString() ?: emptyData
        penaltyMinutes = stats.penaltyMinutes?.toString() ?: emptyData
        // Unlike the other counts, this one goes through StatsUtils.formatDecimalPlaces with zero
        // decimal places instead of toString.
        plusMinusRatio = stats.plusMinusRatio?.let { StatsUtils.formatDecimalPlaces(it.toDouble(), 0) } ?: emptyData
        points = stats.points?.toString() ?: emptyData
        powerPlayAssists = stats.powerPlayAssists?.toString() ?: emptyData
        powerPlayGoals = stats.powerPlayGoals?.toString() ?: emptyData
        shootoutAttempts = stats.shootoutAttempts?.toString() ?: emptyData
        shootoutGoals = stats.shootoutGoals?.toString() ?: emptyData
        shortHandedAssists = stats.shortHandedAssists?.toString() ?: emptyData
        shortHandedGoals = stats.shortHandedGoals?.toString() ?: emptyData
        shotsOnGoal = stats.shotsOnGoal?.toString() ?: emptyData
        // Already a string in the source stats, so it is kept as given, or replaced by the
        // placeholder.
        timeOnIce = stats.timeOnIce ?: emptyData
        // Built from the converted strings, so a missing goal or attempt count shows the
        // placeholder inside the formatted text rather than blanking the whole field.
        goalsAttemptsRatio = SportCaster.instance.getString(R.string.player_stats_hockey_shootout_goals_attempts_format, shootoutGoals, shootoutAttempts)
        // Shifts per game to one decimal; for example, 45 shifts over 2 games gives "22.5". The
        // separator follows the default locale. Zero games shows the placeholder instead of the
        // Infinity or NaN that the double division would give.
        shiftsGamesRatio = if (stats.shifts != null && stats.games != null) {
            if (stats.games == 0) {
                emptyData
            } else {
                String.format("%.1f", stats.shifts.toDouble() / stats.games).toString()
            }
        } else {
            emptyData
        }
    }

    override fun getTableId(): Int = PlayerStatsTableIds.HOCKEY_PLAYER_SKATER.tableId

    /**
     * Orders "minutes:seconds" strings by comparing each part as a number. For example, "9:30"
     * against "10:05" compares 9 with 10 and returns a negative result, where a plain string
     * compare would put "9" after "1". Same reference or both null gives 0, and a null time sorts
     * first. A part that fails to parse becomes null, and compareValues orders it before any
     * number.
     */
    private fun compareTimeOnIce(first:String?, second:String?):Int {
        if (first === second)
            return 0

        if (first == null)
            return -1

        if (second == null)
            return 1

        val firstSplit = first.split(":")
        val secondSplit = second.split(":")

        val minuteCompare = compareValues(firstSplit[0].toDoubleOrNull(), secondSplit[0].toDoubleOrNull())
        if (minuteCompare != 0) {
            return minuteCompare
        }

        return compareValues(firstSplit[1].toDoubleOrNull(), secondSplit[1].toDoubleOrNull())
    }

    /**
     * Without a SortState for this table the result is 0, which a stable sort treats as leaving
     * the order unchanged. Nullable stats go through compareValues, so a missing value sorts below
     * any present one before the direction is applied. Unknown column ids also give 0.
     */
    override fun compareTo(other:HockeyPlayerSkater):Int {
        val state = sortState.get(getTableId()) ?: return 0
        // Column ids of the skater table; 30 is the player name column
        return when(state.sortedColumn) {
            0 -> compareValues(stats.games, other.stats.games)
            1 -> compareValues(stats.goals, other.stats.goals)
            2 -> compareValues(stats.assists, other.stats.assists)
            3 -> compareValues(stats.plusMinusRatio, other.stats.plusMinusRatio)
            4 -> compareValues(stats.penaltyMinutes, other.stats.penaltyMinutes)
            5 -> compareValues(stats.points, other.stats.points)
            6 -> compareValues(stats.powerPlayGoals, other.stats.powerPlayGoals)
            7 -> compareValues(stats.powerPlayAssists, other.stats.powerPlayAssists)
            8 -> compareValues(stats.shortHandedGoals, other.stats.shortHandedGoals)
            9 -> compareValues(stats.shortHandedAssists, other.stats.shortHandedAssists)
            10 -> compareValues(stats.gameWinningGoals, other.stats.gameWinningGoals)
            11 -> compareValues(stats.overtimeGoals, other.stats.overtimeGoals)
            12 -> compareValues(stats.shootoutGoals, other.stats.shootoutGoals)
            13 -> compareValues(stats.shotsOnGoal, other.stats.shotsOnGoal)
            // Time on ice is stored as text, so it needs the numeric part-by-part compare instead
            // of compareValues on the string.
            14 -> compareTimeOnIce(stats.timeOnIce, other.stats.timeOnIce)
            15 -> compareValues(stats.faceoffsWonPercentage, other.stats.faceoffsWonPercentage)
            16 -> compareValues(stats.shifts, other.stats.shifts)
            17 -> compareValues(stats.penalties, other.stats.penalties)
            18 -> compareValues(stats.penaltiesMajor, other.stats.penaltiesMajor)
            19 -> compareValues(stats.penaltiesMinor, other.stats.penaltiesMinor)
            30 -> compareValues(playerSortName, other.playerSortName)
            else -> 0
        } * if (state.sortedDirection == 0) -1 else 1 // direction 0 reverses the order
    }
}
