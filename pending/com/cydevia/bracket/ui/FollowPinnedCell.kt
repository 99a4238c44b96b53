package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/** When a cell is pinned, watches the tracker's version and horizontal [scrollStateX];
 *  on each change calls [maintainPin]. */
internal suspend fun followPinnedCell(
    pinnedCell: MutableState<CellPin?>,
    tracker: BracketPositionTracker,
    scrollStateX: ScrollState,
    screenPaddingPx: Int,
    scrollStateY: ScrollState,
) {
    // The pin is checked once at the start. If it is null, nothing is observed, and a later pin
    // needs another call.
    if (readPinnedCell(pinnedCell) == null) return
    snapshotFlow { tracker.version to scrollStateX.value }
        .collect { maintainPin(tracker, screenPaddingPx, scrollStateY, pinnedCell) }
}
