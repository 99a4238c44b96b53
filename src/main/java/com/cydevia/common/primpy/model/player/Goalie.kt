/*
 * Goalie stat line where most values are strings and save percentage is a nullable Double.
 */
package com.cydevia.common.primpy.model.player

class Goalie(
    val wins: String?,
    val losses: String?,
    val overtimeLosses: String?,
    val goalsAgainstAverage: String?,
    val savePercentage: Double?,
    val shutouts: String?
)
