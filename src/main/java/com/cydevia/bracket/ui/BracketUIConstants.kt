package com.cydevia.bracket.ui

import androidx.compose.ui.unit.dp

/**
 * Layout Constants for the Bracket UI.
 */
object BracketUIConstants {
    val SCREEN_PADDING = 16.dp
    val COLUMN_WIDTH = 242.dp               // Width of a round column
    val CARD_VERTICAL_GAP = 12.dp           // Gap between matchup cards in the same pair
    val CARD_PAIR_GROUP_GAP = 40.dp         // Vertical gap between groups of paired matchups
    val ROUND_HEADER_HEIGHT = 45.dp         // Fixed height of the round labels
    val ROUND_HEADER_BOTTOM_GAP = 24.dp     // Gap between header and cards
    val WINNER_BANNER_GAP = 17.dp           // Vertical gap between the final matchup box and the champion banner
    val TABLET_BREAKPOINT = 600.dp          // Screen-width threshold for switching to landscape/tablet mode

    /** Fade progress completes when scroll moves this × columnWidth past the anchor. */
    const val FADE_COMPLETION_FRACTION = 0.2f

    /**
     * Fade progress measured from the left edge of the anchor round.
     *
     * @param rawScrollPx  current horizontal scroll position in physical pixels
     * @param columnWidthPx width of one column in physical pixels
     * @param anchorRoundIndex round index (0-based) whose left edge starts the fade
     */
    fun calculateFadeProgress(rawScrollPx: Int, columnWidthPx: Int, anchorRoundIndex: Int): Float {
        // Scroll before the anchor clamps to 0. Example: width 500, anchor 1, scroll 550 gives
        // progress 50 over a range of 100, so 0.5.
        val progress = (rawScrollPx - anchorRoundIndex * columnWidthPx).toFloat().coerceAtLeast(0f)
        // columnWidthPx must be positive, or the division below has no usable range.
        val fadeRange = columnWidthPx * FADE_COMPLETION_FRACTION
        return (progress / fadeRange).coerceIn(0f, 1f)
    }

    /**
     * Fade progress measured from a column's own left edge.
     * Progress runs from 0 to 1 over
     * [FADE_COMPLETION_FRACTION] × [columnWidthPx] of scroll past the column's left edge.
     */
    fun calculateFadeProgressColumnLocal(rawScrollPx: Int, columnWidthPx: Int): Float {
        // rawScrollPx here is already relative to this column's left edge. Negative values mean no
        // fade.
        val progress = rawScrollPx.toFloat().coerceAtLeast(0f)
        val fadeRange = columnWidthPx * FADE_COMPLETION_FRACTION
        return (progress / fadeRange).coerceIn(0f, 1f)
    }
}
