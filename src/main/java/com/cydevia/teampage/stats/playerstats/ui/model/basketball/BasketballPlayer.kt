/*
 * Turns one player's raw basketball stat strings into display-ready values and lets a sortable
 * table order players. The init block copies each stat into a display field, using the shared
 * empty-data string where a value is missing. It also trims leading zeros from the three
 * percentages and rounds the assist-to-turnover ratio to two decimals. compareTo looks up the
 * sorted column and direction in the shared sortState map, using this table's id as the key. It
 * then compares the raw stats, not the display strings, or the formatted name. sortState is held
 * by reference, so updating it changes the next sort without rebuilding the players.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.basketball

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.basketball.BasketballStats
import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

/**
 * The raw stats stay private because compareTo needs the unformatted values. sortState is shared
 * across players, so every player in a table reads the same column and direction.
 */
class BasketballPlayer(
        val lastName: String?,
        val firstName: String?,
        private val stats: BasketballStats,
        private val sortState: SparseArray<SortState>) : IComparablePlayerStats<BasketballPlayer> {

    /**
     * Each display field below holds either the raw stat string or emptyData, so none of them is
     * null. The three percentages and the ratio are the exceptions, since they pass through
     * StatsUtils.
     */
    val gamesPlayed: String
    val gamesStarted: String
    val minutesPerGame: String
    val pointsPerGame: String
    val assistsPerGame: String
    val turnoversPerGame: String
    val reboundsPerGame: String
    val offensiveReboundsPerGame: String
    val defensiveReboundsPerGame: String
    val stealsPerGame: String
    val blocksPerGame: String
    val foulsPerGame: String
    val fieldGoalsMade: String
    val fieldGoalsAttempted: String
    val fieldGoalsPercentage: String
    val freeThrowsMade: String
    val freeThrowsAttempted: String
    val freeThrowsPercentage: String
    val threePointersMade: String
    val threePointersAttempted: String
    val threePointersPercentage: String

    val totalMinutesPlayed: String
    val totalPoints: String
    val totalRebounds: String
    val totalOffensiveRebounds: String
    val totalDefensiveRebounds: String
    val totalAssists: String
    val totalTurnovers: String
    val assistsToTurnoversRatio: String
    val totalSteals: String
    val totalBlocks: String
    val totalPersonalFouls: String
    val disqualifications: String
    val technicalFouls: String
    val flagrantFouls: String
    val ejections: String

    /**
     * Built once here and used only by sort column 36. Null names become empty strings before
     * formatting, and the result is trimmed of leading and trailing whitespace.
     */
    private var playerSortName: String

    init {
        gamesPlayed = stats.gamesPlayed ?: emptyData
        gamesStarted = stats.gamesStarted ?: emptyData
        minutesPerGame = stats.minutesPerGame ?: emptyData
        pointsPerGame = stats.pointsPerGame ?: emptyData
        assistsPerGame = stats.assistsPerGame ?: emptyData
        turnoversPerGame = stats.turnoversPerGame ?: emptyData
        reboundsPerGame = stats.reboundsPerGame ?: emptyData
        offensiveReboundsPerGame = stats.offensiveReboundsPerGame ?: emptyData
        defensiveReboundsPerGame = stats.defensiveReboundsPerGame ?: emptyData
        stealsPerGame = stats.stealsPerGame ?: emptyData
        blocksPerGame = stats.blocksPerGame ?: emptyData
        foulsPerGame = stats.foulsPerGame ?: emptyData
        fieldGoalsMade = stats.fieldGoalsMade ?: emptyData
        fieldGoalsAttempted = stats.fieldGoalsAttempted ?: emptyData
        // Unlike the counting stats, the nullable raw percentage is passed straight to StatsUtils
        // with no emptyData fallback. What it shows for null is decided there.
        fieldGoalsPercentage = StatsUtils.trimLeadingZero(stats.fieldGoalPercentage)
        freeThrowsMade = stats.freeThrowsMade ?: emptyData
        freeThrowsAttempted = stats.freeThrowsAttempted ?: emptyData
        freeThrowsPercentage = StatsUtils.trimLeadingZero(stats.freeThrowsPercentage)
        threePointersMade = stats.threePointersMade ?: emptyData
        threePointersAttempted = stats.threePointersAttempted ?: emptyData
        threePointersPercentage = StatsUtils.trimLeadingZero(stats.threePointersPercentage)

        totalMinutesPlayed = stats.totalMinutes ?: emptyData
        totalPoints = stats.totalPoints ?: emptyData
        totalRebounds = stats.totalRebounds ?: emptyData
        totalOffensiveRebounds = stats.totalOffensiveRebounds ?: emptyData
        totalDefensiveRebounds = stats.totalDefensiveRebounds ?: emptyData
        totalAssists = stats.totalAssists ?: emptyData
        totalTurnovers = stats.totalTurnovers ?: emptyData
        assistsToTurnoversRatio = stats.assistsToTurnoverRatio?.toDoubleOrNull()?.let {
            StatsUtils.formatDecimalPlaces(it, 2)
        } ?: emptyData
        totalSteals = stats.totalSteals ?: emptyData
        totalBlocks = stats.totalBlocks ?: emptyData
        totalPersonalFouls = stats.totalPersonalFouls ?: emptyData
        disqualifications = stats.disqualifications ?: emptyData
        technicalFouls = stats.technicalFouls ?: emptyData
        flagrantFouls = stats.flagrantFouls ?: emptyData
        ejections = stats.ejections ?: emptyData

        playerSortName = SportCaster.getInstance().getString(R.string.player_stats_basketball_player_name, lastName
                ?: "", firstName
                ?: "").trim()
    }

    override fun compareTo(other: BasketballPlayer): Int {
        // If no sort state is stored under this table's id, every pair compares equal and the sort
        // imposes no order.
        val state = sortState.get(getTableId()) ?: return 0
        // Sorted column index of the table -> value compared
        val result = when (state.sortedColumn) {
            0 -> compareValues(stats.gamesPlayed?.toDouble(), other.stats.gamesPlayed?.toDouble())
            1 -> compareValues(stats.gamesStarted?.toDouble(), other.stats.gamesStarted?.toDouble())
            2 -> compareValues(stats.minutesPerGame?.toDouble(), other.stats.minutesPerGame?.toDouble())
            3 -> compareValues(stats.pointsPerGame?.toDouble(), other.stats.pointsPerGame?.toDouble())
            4 -> compareValues(stats.reboundsPerGame?.toDouble(), other.stats.reboundsPerGame?.toDouble())
            5 -> compareValues(stats.offensiveReboundsPerGame?.toDouble(), other.stats.offensiveReboundsPerGame?.toDouble())
            6 -> compareValues(stats.defensiveReboundsPerGame?.toDouble(), other.stats.defensiveReboundsPerGame?.toDouble())
            7 -> compareValues(stats.assistsPerGame?.toDouble(), other.stats.assistsPerGame?.toDouble())
            8 -> compareValues(stats.turnoversPerGame?.toDouble(), other.stats.turnoversPerGame?.toDouble())
            9 -> compareValues(stats.stealsPerGame?.toDouble(), other.stats.stealsPerGame?.toDouble())
            10 -> compareValues(stats.blocksPerGame?.toDouble(), other.stats.blocksPerGame?.toDouble())
            11 -> compareValues(stats.foulsPerGame?.toDouble(), other.stats.foulsPerGame?.toDouble())
            12 -> compareValues(stats.fieldGoalsMade?.toDouble(), other.stats.fieldGoalsMade?.toDouble())
            13 -> compareValues(stats.fieldGoalsAttempted?.toDouble(), other.stats.fieldGoalsAttempted?.toDouble())
            14 -> compareValues(stats.fieldGoalPercentage?.toDouble(), other.stats.fieldGoalPercentage?.toDouble())
            15 -> compareValues(stats.freeThrowsMade?.toDouble(), other.stats.freeThrowsMade?.toDouble())
            16 -> compareValues(stats.freeThrowsAttempted?.toDouble(), other.stats.freeThrowsAttempted?.toDouble())
            17 -> compareValues(stats.freeThrowsPercentage?.toDouble(), other.stats.freeThrowsPercentage?.toDouble())
            18 -> compareValues(stats.threePointersMade?.toDouble(), other.stats.threePointersMade?.toDouble())
            19 -> compareValues(stats.threePointersPercentage?.toDouble(), other.stats.threePointersPercentage?.toDouble())
            20 -> compareValues(stats.totalMinutes?.toDouble(), other.stats.totalMinutes?.toDouble())
            21 -> compareValues(stats.totalPoints?.toDouble(), other.stats.totalPoints?.toDouble())
            22 -> compareValues(stats.totalRebounds?.toDouble(), other.stats.totalRebounds?.toDouble())
            23 -> compareValues(stats.totalOffensiveRebounds?.toDouble(), other.stats.totalOffensiveRebounds?.toDouble())
            24 -> compareValues(stats.totalDefensiveRebounds?.toDouble(), other.stats.totalDefensiveRebounds?.toDouble())
            25 -> compareValues(stats.totalAssists?.toDouble(), other.stats.totalAssists?.toDouble())
            26 -> compareValues(stats.totalTurnovers?.toDouble(), other.stats.totalTurnovers?.toDouble())
            27 -> compareValues(stats.assistsToTurnoverRatio?.toDoubleOrNull(), other.stats.assistsToTurnoverRatio?.toDoubleOrNull())
            28 -> compareValues(stats.totalSteals?.toDouble(), other.stats.totalSteals?.toDouble())
            29 -> compareValues(stats.totalBlocks?.toDouble(), other.stats.totalBlocks?.toDouble())
            30 -> compareValues(stats.totalPersonalFouls?.toDouble(), other.stats.totalPersonalFouls?.toDouble())
            31 -> compareValues(stats.disqualifications?.toDouble(), other.stats.disqualifications?.toDouble())
            32 -> compareValues(stats.technicalFouls?.toDouble(), other.stats.technicalFouls?.toDouble())
            33 -> compareValues(stats.flagrantFouls?.toDouble(), other.stats.flagrantFouls?.toDouble())
            34 -> compareValues(stats.ejections?.toDouble(), other.stats.ejections?.toDouble())
            35 -> compareValues(stats.threePointersAttempted?.toDouble(), other.stats.threePointersAttempted?.toDouble())
            // Compares the formatted names as plain Strings, which is lexicographic and
            // case-sensitive.
            36 -> compareValues(playerSortName, other.playerSortName)
            else -> 0
        }

        // Direction 0 flips the sign. With 20.0 vs 15.0 points per game, compareValues is
        // positive, so this returns negative and the higher scorer sorts first. Players with
        // missing values then land after all players with numbers. Any other direction keeps the
        // natural order, with lower values and nulls first.
        return if (state.sortedDirection == 0) -result else result
    }

    /**
     * This id is the key compareTo uses to find this table's sort state in sortState.
     */
    override fun getTableId(): Int {
        return PlayerStatsTableIds.BASKETBALL_PLAYER.tableId
    }

    companion object {
        /**
         * Resolved once through the SportCaster singleton when the class is first used, then
         * shared by every instance. SportCaster must be ready before the first player is built,
         * and later changes to the resource are not picked up.
         */
        private val emptyData: String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
