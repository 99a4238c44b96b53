/*
 * Splits a bracket around its final: the last round's first matchup becomes the centre, and
 * earlier rounds split by side into left and right copies.
 */
@file:JvmName("BracketKt")

package com.cydevia.bracket.model

fun Bracket.toCentered(finalRoundLabel: String): CenteredBracket {
    // No rounds yields a placeholder final; third-place matchup and active column stay at
    // defaults.
    if (rounds.isEmpty()) {
        return CenteredBracket(
            leftRounds = emptyList(),
            finalMatchup = Matchup(
                "empty",
                0,
                0,
                MatchupSide(null),
                MatchupSide(null),
                null
            ),
            rightRounds = emptyList(),
            finalRoundLabel = finalRoundLabel,
            thirdPlaceLabel = thirdPlaceLabel
        )
    }
    val finalRound = rounds.last()
    // Throws on an empty last round; its other matchups are dropped.
    val finalMatchup = finalRound.matchups.first()
    val preFinalRounds = rounds.dropLast(1)
    // Copies keep round id, label and index, so one side may hold empty rounds.
    val leftRounds = preFinalRounds.map { round ->
        val (left, _) = round.matchups.partition { it.side == BracketSide.LEFT }
        round.copy(matchups = left)
    }
    // Every matchup that is not on the left side goes to the right.
    val rightRounds = preFinalRounds.map { round ->
        val (_, right) = round.matchups.partition { it.side == BracketSide.LEFT }
        round.copy(matchups = right)
    }
    return CenteredBracket(
        leftRounds = leftRounds,
        finalMatchup = finalMatchup,
        rightRounds = rightRounds,
        finalRoundLabel = finalRoundLabel,
        thirdPlaceLabel = thirdPlaceLabel,
        thirdPlaceMatchup = thirdPlaceMatchup,
        activeColumnIndex = activeColumnIndex
    )
}
