package com.cydevia.pickem.standings.pickem.ui.model

/**
 * Simple class representing one entry and its round scores
 */
class PickemOverallStandingsEntry(
    val entryId: String,
    val entryName: String,
    val isEntryMine: Boolean,
    val rank: String,
    val roundScores: List<PickemOverallStandingsRoundScore>
)
