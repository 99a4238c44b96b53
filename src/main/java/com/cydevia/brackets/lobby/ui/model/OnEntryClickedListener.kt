/*
 * Receives taps that open an entry or ask to delete one.
 */
package com.cydevia.brackets.lobby.ui.model

interface OnEntryClickedListener {
    fun onEntryClicked(gameUid: String, poolId: String, entryId: String)
    fun onDeleteEntryClicked(entryId: String, entryName: String)
}
