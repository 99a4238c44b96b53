package com.cydevia.bracket.model

/**
 * A bracket split into [leftRounds] and [rightRounds] around the [finalMatchup].
 */
data class CenteredBracket(
    val leftRounds: List<BracketRound>,
    val finalMatchup: Matchup,
    val rightRounds: List<BracketRound>,
    val finalRoundLabel: String,
    val thirdPlaceLabel: String? = null,
    val thirdPlaceMatchup: Matchup? = null,
    val activeColumnIndex: Int? = null
)
