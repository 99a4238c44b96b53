package com.cydevia.bracket.ui

/**
 * Unified scroll context for all bracket scroll types.
 * Used by both scrollX (horizontal) and scrollY (vertical) modes.
 * 
 * This context provides the information needed for animation calculations
 * regardless of scroll direction.
 */
data class ScrollContext(
    /** Raw scroll position in pixels */
    val rawScrollPx: Int,
    
    /** Width of one column (column width + spacing) in pixels */
    val columnWidthPx: Int,
    
    /** Whether to use column-local fade mode */
    val columnLocal: Boolean = false
) {
    /**
     * Calculate fade progress for a given anchor round.
     * Works identically for both scrollX and scrollY.
     * 
     * @param anchorRoundIndex The round index that stays fully visible (no fade)
     * @return Fade progress from 0.0 (no fade) to 1.0 (fully faded)
     */
    fun fadeProgress(anchorRoundIndex: Int): Float {
        // In column-local mode anchorRoundIndex is ignored, so every round fades by the same
        // scroll-based amount.
        return if (columnLocal) {
            BracketUIConstants.calculateFadeProgressColumnLocal(
                rawScrollPx = rawScrollPx,
                columnWidthPx = columnWidthPx
            )
        } else {
            BracketUIConstants.calculateFadeProgress(
                rawScrollPx = rawScrollPx,
                columnWidthPx = columnWidthPx,
                anchorRoundIndex = anchorRoundIndex
            )
        }
    }
    
    companion object {
        /** Default context with no scroll */
        val None = ScrollContext(
            rawScrollPx = 0,
            columnWidthPx = 1
        )
    }
}
