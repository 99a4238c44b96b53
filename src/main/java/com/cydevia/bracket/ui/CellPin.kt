package com.cydevia.bracket.ui

/**
 * A matchup cell pinned at the screen-Y it had when the pin was taken.
 */
internal data class CellPin(
    val matchupId: String,
    val initialScreenY: Float,
)
