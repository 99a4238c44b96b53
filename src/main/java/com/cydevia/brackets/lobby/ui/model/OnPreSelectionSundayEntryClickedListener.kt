/*
 * Receives an entry-row tap, passing only whether the bracket is populating.
 */
package com.cydevia.brackets.lobby.ui.model

interface OnPreSelectionSundayEntryClickedListener {
    fun onEntryClicked(isBracketPopulating: Boolean)
}
