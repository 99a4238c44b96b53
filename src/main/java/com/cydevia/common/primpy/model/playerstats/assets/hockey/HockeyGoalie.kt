/*
 * Holds one hockey goalie's statistics as a flat, immutable record that implements IGoalieStats.
 * Counts are nullable Ints, while averages and percentages are nullable Strings.
 */
package com.cydevia.common.primpy.model.playerstats.assets.hockey

import com.cydevia.common.primpy.model.player.playerstats.assets.IGoalieStats

/**
 * Every field is nullable, so a missing stat stays null rather than zero. Averages and percentages
 * are stored as given text and never recomputed from the counts, playing time is split across
 * minutes and seconds, and the data class compares all twenty fields for equality.
 */
data class HockeyGoalie(val games: Int?,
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
                        val savePercentageQualification: Boolean?) : IGoalieStats
