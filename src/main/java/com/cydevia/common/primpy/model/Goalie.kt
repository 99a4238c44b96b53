/*
 * Goalie stat line where every value is a nullable string except save percentage, which is a
 * Double.
 */
package com.cydevia.common.primpy.model

class Goalie(
    val wins: String?,
    val losses: String?,
    val overtimeLosses: String?,
    val goalsAgainstAverage: String?,
    val savePercentage: Double?,
    val shutouts: String?
)
