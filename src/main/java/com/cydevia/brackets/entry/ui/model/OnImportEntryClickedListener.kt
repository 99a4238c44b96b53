/*
 * Callback for a tap on an import entry row, passing only that entry's id.
 */
package com.cydevia.brackets.entry.ui.model

interface OnImportEntryClickedListener {
    fun onImportEntryClicked(entryId: String)
}
