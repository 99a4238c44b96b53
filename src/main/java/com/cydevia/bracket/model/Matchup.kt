/*
 * Holds one bracket matchup as immutable data: its round and slot indices, two sides, and an
 * optional pair of source matchup ids.
 */
package com.cydevia.bracket.model

data class Matchup(
    val id: String,
    val roundIndex: Int,
    val indexInRound: Int,
    val homeSide: MatchupSide,
    val awaySide: MatchupSide,
    val sourceMatchupIds: Pair<String, String>?,
    val status: String? = null,
    val leagueCode: Int = 32,
    val eventStatus: Int = -1,
    val side: BracketSide? = null
)
