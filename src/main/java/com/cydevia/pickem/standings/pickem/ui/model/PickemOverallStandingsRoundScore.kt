/*
 * Holds one entry's score for one standings column, keyed by column id.
 */
package com.cydevia.pickem.standings.pickem.ui.model

class PickemOverallStandingsRoundScore(
    val roundId: String,
    val score: Double?,
    val isPeriodLeader: Boolean,
    val isScoreAdjusted: Boolean
)
