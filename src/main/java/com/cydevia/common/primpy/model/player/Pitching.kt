/*
 * Pitching stat line with every value, ERA included, held as a nullable string.
 */
package com.cydevia.common.primpy.model.player

class Pitching(
    val wins: String?,
    val losses: String?,
    val era: String?,
    val walksAndHitsPerInningAverage: String?,
    val inningsPitched: String?,
    val strikeOuts: String?,
    val walksAllowed: String?
)
