/*
 * Turns the horizontal scroll offset into a column index and adds that round's matchup ids to the
 * shared id set, so scrolling across the bracket adds each round it reaches.
 */
package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.cydevia.bracket.model.Bracket
import kotlinx.coroutines.flow.distinctUntilChanged

/** Observes horizontal [scrollStateX] at column-width granularity and adds the matchups of
 *  the round under the current column to [composedMatchupIds]. */
internal suspend fun observeVisibleRound(
    scrollStateX: ScrollState,
    columnWidthPx: Int,
    bracket: Bracket,
    composedMatchupIds: MutableState<Set<String>>,
) {
    // Integer division gives the column, e.g. offset 950 with width 300 gives 3, clamped to the
    // last round index; only changes of column reach collect.
    snapshotFlow { (scrollStateX.value / columnWidthPx).coerceIn(0, bracket.rounds.lastIndex) }
        .distinctUntilChanged()
        .collect { colIdx ->
            (bracket.rounds.getOrNull(colIdx)?.matchups ?: return@collect)
                .map { it.id }.toSet().let { group ->
                    if (!readComposedMatchupIds(composedMatchupIds).containsAll(group))
                        // Writes only when an id is missing, so a round already in the set causes
                        // no state write; the union keeps earlier ids.
                        writeComposedMatchupIds(composedMatchupIds, readComposedMatchupIds(composedMatchupIds) + group)
                }
        }
}
