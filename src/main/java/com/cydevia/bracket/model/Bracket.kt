/*
 * Holds ordered bracket rounds plus optional third-place matchup and active column index.
 */
package com.cydevia.bracket.model

data class Bracket(
    val rounds: List<BracketRound>,
    val thirdPlaceLabel: String? = null,
    val thirdPlaceMatchup: Matchup? = null,
    val activeColumnIndex: Int? = null
)
