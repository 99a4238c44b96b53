/*
 * Holds one player's football rushing numbers. Every field may be null, and yardsPerAttempt and
 * yardsPerGame are stored as passed in rather than derived from yards.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.football

data class FootballRushing(
        val attempts: Int?,
        val yards: Int?,
        val yardsPerAttempt: Double?,
        val longYards: Int?,
        val touchdowns: Int?,
        val fumbles: Int?,
        val fumblesLost: Int?,
        val firstDowns: Int?,
        val yardsPerGame: Double?)
