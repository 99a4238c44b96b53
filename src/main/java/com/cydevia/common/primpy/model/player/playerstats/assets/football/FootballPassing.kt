/*
 * Holds football passing statistics as immutable, nullable values, so a missing figure stays
 * distinct from zero.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.football

/**
 * Rates are stored as given, never computed from the counts.
 */
data class FootballPassing(
    val completions: Int?,
    val attempts: Int?,
    val yards: Int?,
    val touchdowns: Int?,
    val interceptions: Int?,
    val qbRating: Double?,
    val yardsPerAttempt: Double?,
    val yardsPerGame: Double?,
    val sacked: Int?,
    val sackedYardsLost: Int?,
    val longYards: Int?,
    val completionPercentage: Double?)
