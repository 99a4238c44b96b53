package com.cydevia.bracket.ui

import androidx.compose.runtime.MutableState
import com.cydevia.bracket.model.Bracket
import kotlinx.coroutines.yield
import kotlin.math.abs

/** Composes all matchups in order of their round's distance from [initialColIdx],
 *  yielding before each one. */
internal suspend fun composeRemainingMatchups(
    bracket: Bracket,
    initialColIdx: Int,
    composedMatchupIds: MutableState<Set<String>>,
) {
    // Nearest rounds come first: with initialColIdx 2, rounds 1 and 3 come before 0 and 4.
    // sortedBy is stable, so ties keep round order.
    bracket.rounds
        .sortedBy { abs(it.roundIndex - initialColIdx) }
        .flatMap { it.matchups }
        .forEach { matchup ->
            yield()
            // Skips ids that are already present, so the set is not rewritten.
            if (!readComposedMatchupIds(composedMatchupIds).contains(matchup.id))
                writeComposedMatchupIds(composedMatchupIds, readComposedMatchupIds(composedMatchupIds) + matchup.id)
        }
}
