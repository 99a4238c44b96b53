/*
 * Pitching stat line with every figure, including ERA and innings pitched, kept as a nullable
 * string.
 */
package com.cydevia.common.primpy.model

class Pitching(
    val wins: String?,
    val losses: String?,
    val era: String?,
    val walksAndHitsPerInningAverage: String?,
    val inningsPitched: String?,
    val strikeOuts: String?,
    val walksAllowed: String?
)
