/*
 * Sets the bracket's first scroll position. It jumps horizontally to snapScrollX and waits until
 * the tracker holds a position for the final matchup. It then centers vertically on the round at
 * snapColIdx without animation and sets isReady.
 */
package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.cydevia.bracket.model.CenteredBracket
import kotlinx.coroutines.flow.first

internal suspend fun scrollTabletCenteredBracket(
    scrollStateX: ScrollState,
    snapScrollX: Int,
    snapColIdx: Int,
    centerColIdx: Int,
    tracker: BracketPositionTracker,
    bracket: CenteredBracket,
    scrollStateY: ScrollState,
    viewportHeightPx: Int,
    screenPaddingPx: Int,
    isReady: MutableState<Boolean>,
    currentOnFinalCardCentered: State<(() -> Unit)?>
) {
    scrollStateX.scrollTo(snapScrollX)

    // Wait until the final matchup's position has been recorded.
    snapshotFlow {
        // Reading version here makes the flow re-run the block each time the tracker changes it.
        tracker.version
        tracker.get(bracket.finalMatchup.id)
    }.first { it != null }

    centerOnRound(
        bracket,
        tracker,
        scrollStateY,
        viewportHeightPx,
        screenPaddingPx,
        snapColIdx,
        animate = false
    )
    // This is set only after both scroll positions are in place.
    isReady.value = true

    // The final-card callback fires only when the starting column is the center column.
    if (snapColIdx == centerColIdx) {
        currentOnFinalCardCentered.value?.invoke()
    }
}
