/*
 * One selectable autofill option row: its id identifies the row for diffing, and its display
 * fields and flags decide whether a visible row is rebound.
 */
package com.cydevia.pickem.autofill.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.autofill.ui.adapter.PicksAutofillListAdapter

class PicksAutofillOptionUiModel(val id: String, val name: String,
                                      val description: String,
                                      val isSportsline: Boolean,
                                      val isEnabled: Boolean,
                                      val selected: Boolean
) : PicksAutofillListAdapter.IPicksAutofillItem {
    override fun areContentsSame(other: IDiffCompare): Boolean {
       // The cast throws for any other item type, so this is only valid once areItemsSame has
       // matched the ids.
       other as PicksAutofillOptionUiModel
        return this.name == other.name && this.description == other.description
                && this.isSportsline == other.isSportsline && this.isEnabled == other.isEnabled
                && this.selected == other.selected
    }

    /**
     * Identity is the id alone, so an option keeps its row position even if its name or selection
     * changes.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is PicksAutofillOptionUiModel && this.id == other.id
}
