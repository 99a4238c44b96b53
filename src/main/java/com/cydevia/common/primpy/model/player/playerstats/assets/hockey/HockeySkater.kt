/*
 * Holds one skater's hockey statistics as an immutable value with no logic of its own; every
 * figure is nullable, so a missing stat stays null instead of defaulting to zero.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.hockey

/**
 * Data-class equality, hashing and copy cover every property, while timeOnIce is kept as text
 * rather than a number, so any arithmetic on it must parse it first.
 */
data class HockeySkater(
        val assists: Int?,
        val gameWinningGoals: Int?,
        val games: Int?,
        val goals: Int?,
        val overtimeGoals: Int?,
        val penalties: Int?,
        val penaltiesMajor: Int?,
        val penaltiesMinor: Int?,
        val faceoffsWonPercentage: Double?,
        val penaltyMinutes: Int?,
        val plusMinusRatio: Double?,
        val points: Int?,
        val powerPlayAssists: Int?,
        val powerPlayGoals: Int?,
        val shifts: Int?,
        val shootingPercentage: Double?,
        val shootoutAttempts: Int?,
        val shootoutGoals: Int?,
        val shortHandedAssists: Int?,
        val shortHandedGoals: Int?,
        val shotsOnGoal: Int?,
        val timeOnIce: String?
)
