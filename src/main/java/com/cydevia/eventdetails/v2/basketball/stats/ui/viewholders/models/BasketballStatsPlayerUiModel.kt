/*
 * Turns one player's season statistics into ready-to-show values for a basketball stats table row,
 * and tells a diffing list when two rows are the same player and when their shown values differ.
 * The constructor reads the player record once: names go through PlayerUtils, most stats fall back
 * to "-" when missing, and percentages and the assists-to-turnovers ratio go through StatsUtils.
 * All values are fixed at construction. areItemsSame and areContentsSame then compare two such
 * models by those stored values.
 */
package com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.utils.PlayerUtils

/**
 * Serves both as a basketball stats list item and as a table layout item.
 */
class BasketballStatsPlayerUiModel(
        player: PrimpyGameDetailsStatsPlayer,
        private val sportsTableLayoutMangerTableId: Int
) : IBasketballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    /**
     * A missing id becomes 0, and areItemsSame matches rows on this value alone.
     */
    val playerId = player.playerId ?: 0
    /**
     * Only the first character of firstName is passed, so "Anna" gives "A". A null first name
     * passes null, and the third argument is always null here.
     */
    val playerDisplayName = PlayerUtils.getPlayerNameInitialLastPositionSpan(player.firstName?.getOrNull(0)?.toString(), player.lastName, null)
    /**
     * Built from the whole first and last name. areContentsSame does not compare it, so a change
     * here alone is not reported as a content change.
     */
    val playerFullName = PlayerUtils.buildFullName(player.firstName, player.lastName)
    /**
     * This and each plain stat below take "-" when assets, basketballOverall or that single field
     * is null, so one missing field does not blank the rest.
     */
    val gamesPlayed = player.assets?.basketballOverall?.gamesPlayed ?: "-"
    val gamesStarted = player.assets?.basketballOverall?.gamesStarted ?: "-"
    val minutesPerGame = player.assets?.basketballOverall?.minutesPerGame ?: "-"
    val pointsPerGame = player.assets?.basketballOverall?.pointsPerGame ?: "-"
    val assistsPerGame = player.assets?.basketballOverall?.assistsPerGame ?: "-"
    val turnoversPerGame = player.assets?.basketballOverall?.turnoversPerGame ?: "-"
    val reboundsPerGame = player.assets?.basketballOverall?.reboundsPerGame ?: "-"
    val offensiveReboundsPerGame = player.assets?.basketballOverall?.offensiveReboundsPerGame ?: "-"
    val defensiveReboundsPerGame = player.assets?.basketballOverall?.defensiveReboundsPerGame ?: "-"
    val stealsPerGame = player.assets?.basketballOverall?.stealsPerGame ?: "-"
    val blocksPerGame = player.assets?.basketballOverall?.blocksPerGame ?: "-"
    val foulsPerGame = player.assets?.basketballOverall?.foulsPerGame ?: "-"
    val fieldGoalsMade = player.assets?.basketballOverall?.fieldGoalsMade ?: "-"
    val fieldGoalsAttempted = player.assets?.basketballOverall?.fieldGoalsAttempted ?: "-"
    /**
     * Percentages have no "-" fallback here. The possibly null raw value goes straight to
     * StatsUtils.trimLeadingZero, which decides what a missing value shows.
     */
    val fieldGoalsPercentage = StatsUtils.trimLeadingZero(player.assets?.basketballOverall?.fieldGoalPercentage)
    val freeThrowsMade = player.assets?.basketballOverall?.freeThrowsMade ?: "-"
    val freeThrowsAttempted = player.assets?.basketballOverall?.freeThrowsAttempted ?: "-"
    val freeThrowsPercentage = StatsUtils.trimLeadingZero(player.assets?.basketballOverall?.freeThrowsPercentage)
    val threePointersMade = player.assets?.basketballOverall?.threePointersMade ?: "-"
    val threePointersAttempted = player.assets?.basketballOverall?.threePointersAttempted ?: "-"
    val threePointersPercentage = StatsUtils.trimLeadingZero(player.assets?.basketballOverall?.threePointersPercentage)
    val totalMinutesPlayed = player.assets?.basketballOverall?.totalMinutes ?: "-"
    val totalPoints = player.assets?.basketballOverall?.totalPoints ?: "-"
    val totalRebounds = player.assets?.basketballOverall?.totalRebounds ?: "-"
    val totalOffensiveRebounds = player.assets?.basketballOverall?.totalOffensiveRebounds ?: "-"
    val totalDefensiveRebounds = player.assets?.basketballOverall?.totalDefensiveRebounds ?: "-"
    val totalAssists = player.assets?.basketballOverall?.totalAssists ?: "-"
    val totalTurnovers = player.assets?.basketballOverall?.totalTurnovers ?: "-"
    val assistsToTurnoversRatio = player.assets?.basketballOverall?.assistsToTurnoverRatio?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 2) } ?: "-"
    val totalSteals = player.assets?.basketballOverall?.totalSteals ?: "-"
    val totalBlocks = player.assets?.basketballOverall?.totalBlocks ?: "-"
    val totalPersonalFouls = player.assets?.basketballOverall?.totalPersonalFouls ?: "-"
    val disqualifications = player.assets?.basketballOverall?.disqualifications ?: "-"
    val technicalFouls = player.assets?.basketballOverall?.technicalFouls ?: "-"
    val flagrantFouls = player.assets?.basketballOverall?.flagrantFouls ?: "-"
    val ejections = player.assets?.basketballOverall?.ejections ?: "-"

    /**
     * Any other item type, or null, is never the same item. The table id and names play no part.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean  = other is BasketballStatsPlayerUiModel && playerId == other.playerId

    /**
     * Compares every shown stat and playerDisplayName, but not playerFullName, playerId or the
     * table id. It is meant to be called after areItemsSame has returned true.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast, so passing any other type, or null, throws instead of returning false.
        other as BasketballStatsPlayerUiModel
        return playerDisplayName == other.playerDisplayName &&
                gamesPlayed == other.gamesPlayed &&
                gamesStarted == other.gamesStarted &&
                minutesPerGame == other.minutesPerGame &&
                pointsPerGame == other.pointsPerGame &&
                assistsPerGame == other.assistsPerGame &&
                turnoversPerGame == other.turnoversPerGame &&
                reboundsPerGame == other.reboundsPerGame &&
                offensiveReboundsPerGame == other.offensiveReboundsPerGame &&
                defensiveReboundsPerGame == other.defensiveReboundsPerGame &&
                stealsPerGame == other.stealsPerGame &&
                blocksPerGame == other.blocksPerGame &&
                foulsPerGame == other.foulsPerGame &&
                fieldGoalsMade == other.fieldGoalsMade &&
                fieldGoalsAttempted == other.fieldGoalsAttempted &&
                fieldGoalsPercentage == other.fieldGoalsPercentage &&
                freeThrowsMade == other.freeThrowsMade &&
                freeThrowsAttempted == other.freeThrowsAttempted &&
                freeThrowsPercentage == other.freeThrowsPercentage &&
                threePointersMade == other.threePointersMade &&
                threePointersAttempted == other.threePointersAttempted &&
                threePointersPercentage == other.threePointersPercentage &&
                totalMinutesPlayed == other.totalMinutesPlayed &&
                totalPoints == other.totalPoints &&
                totalRebounds == other.totalRebounds &&
                totalOffensiveRebounds == other.totalOffensiveRebounds &&
                totalDefensiveRebounds == other.totalDefensiveRebounds &&
                totalAssists == other.totalAssists &&
                totalTurnovers == other.totalTurnovers &&
                assistsToTurnoversRatio == other.assistsToTurnoversRatio &&
                totalSteals == other.totalSteals &&
                totalBlocks == other.totalBlocks &&
                totalPersonalFouls == other.totalPersonalFouls &&
                disqualifications == other.disqualifications &&
                technicalFouls == other.technicalFouls &&
                flagrantFouls == other.flagrantFouls &&
                ejections == other.ejections
    }
}
