package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydevia.bracket.model.CenteredBracket

// Radius around the center column within which a drag snaps magnetically to it.
private val CENTER_MAGNETIC_SNAP_RADIUS: Dp = 120.dp

// ---------------------------------------------------------------------------
// Swipe gesture tuning for the phone layout.
// ---------------------------------------------------------------------------

private const val PHONE_SWIPE_DEBOUNCE_MS = 170L

private const val PHONE_FLING_VELOCITY_THRESHOLD_DP_S = 700f

private const val PHONE_DRAG_ADVANCE_FRACTION = 0.35f

private const val PHONE_AXIS_LOCK_RATIO = 1.25f

/**
 * Animation duration (ms) for the phone snap animation.
 */
private const val PHONE_SNAP_DURATION_MS = 320

/**
 * Maximum width of the centered bracket column on phone layout.
 */
private val MAX_CENTER_COLUMN_WIDTH: Dp = 420.dp

/**
 * Scrolls the vertical scroll state so the specified column's matchups
 * are centered in the viewport.
 *
 * Uses the [BracketPositionTracker] to find the topmost and bottommost
 * edges of the column's matchups. If that range fits in the viewport it is
 * centered; otherwise the top of the range is aligned with the viewport top.
 *
 * @param colIdx column index
 * @param bracket used to find the column's matchup list
 * @param tracker provides matchup positions
 * @param scrollStateY the vertical scroll state to mutate
 * @param viewportHeightPx current viewport height in pixels
 * @param screenPaddingPx padding added to the matchup positions
 */
private suspend fun centerOnRoundY(
    colIdx: Int,
    bracket: CenteredBracket,
    tracker: BracketPositionTracker,
    scrollStateY: ScrollState,
    viewportHeightPx: Int,
    screenPaddingPx: Int,
    animate: Boolean = true,
) {
    // Columns run left rounds first (0 until totalRounds), then the final at totalRounds, then
    // right rounds.
    val totalRounds = bracket.leftRounds.size
    val matchups = when {
        colIdx < totalRounds -> bracket.leftRounds[colIdx].matchups
        colIdx == totalRounds -> listOf(bracket.finalMatchup)
        else -> {
            // Right rounds are stored innermost-last: colIdx totalRounds+1 maps to the last entry
            // and colIdx totalRounds+rightRounds.size to index 0. Any larger colIdx gives a
            // negative index and throws.
            val rightRoundIdx = bracket.rightRounds.size - (colIdx - totalRounds)
            bracket.rightRounds[rightRoundIdx].matchups
        }
    }
    // Matchups the tracker has no position for are skipped; with none measured, the scroll is left
    // unchanged.
    val positions = matchups.mapNotNull { tracker.get(it.id) }
    if (positions.isEmpty()) return

    val padding = screenPaddingPx.toFloat()
    val colTop = positions.minOf { it.top } + padding
    val colBottom = positions.maxOf { it.bottom } + padding
    val colHeight = colBottom - colTop
    val colCenter = (colTop + colBottom) / 2f
    val viewportH = viewportHeightPx.toFloat()

    // The result is clamped to the valid scroll range. With top 100, bottom 500 and viewport 800,
    // the center 300 gives -100, so it scrolls to 0.
    val targetScrollY = (
        if (colHeight <= viewportH) (colCenter - viewportH / 2f).toInt()
        else (colTop - padding).toInt()
        ).coerceIn(0, scrollStateY.maxValue)
    if (animate) scrollStateY.animateScrollTo(targetScrollY)
    else scrollStateY.scrollTo(targetScrollY)
}
