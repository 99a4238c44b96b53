/*
 * Callback for a tapped info icon, given the cell that was tapped.
 */
package com.cydevia.brackets.entry.ui.view

interface GameInfoClickListener {
    fun gameInfoClicked(gameCellView: RegionGameCellView)
}
