/*
 * Holds one goalie stat line behind the IGoalieStats interface, with every field nullable; counts
 * are Int, while averages and percentages are String values that nothing here computes from the
 * counts.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.hockey

import com.cydevia.common.primpy.model.player.playerstats.assets.IGoalieStats

/**
 * Being a data class, it gets equality, hashCode and copy over all twenty fields, and the two
 * Boolean flags can be null as distinct from false.
 */
data class HockeyGoalie(
        val games: Int?,
        val gamesStarted: Int?,
        val goalsAgainst: Int?,
        val goalsAgainstAverage: String?,
        val losses: Int?,
        val minutes: Int?,
        val overtimeLosses: Int?,
        val powerPlayGoalsAgainst: Int?,
        val savePercentage: String?,
        val saves: Int?,
        val seconds: Int?,
        val shootoutAgainstAttempts: Int?,
        val shootoutAgainstGoals: Int?,
        val shortHandedGoalsAgainst: Int?,
        val shotsAgainst: Int?,
        val shutouts: Int?,
        val winningPercentage: String?,
        val wins: Int?,
        val goalsAgainstAverageQualification: Boolean?,
        val savePercentageQualification: Boolean?
) : IGoalieStats
