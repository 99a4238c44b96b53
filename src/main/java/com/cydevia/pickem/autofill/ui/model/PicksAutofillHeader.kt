/*
 * Header row of the autofill list: its label identifies it, while its SportsLine and enabled flags
 * decide whether it must be redrawn.
 */
package com.cydevia.pickem.autofill.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.autofill.ui.adapter.PicksAutofillListAdapter

class PicksAutofillHeader(
    val label: String,
    val isSportsline: Boolean,
    val isEnabled: Boolean = true
) : PicksAutofillListAdapter.IPicksAutofillItem {
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast throws if other is not a header, so contents should only be compared after
        // areItemsSame has returned true.
        other as PicksAutofillHeader
        return this.isSportsline == other.isSportsline && this.isEnabled == other.isEnabled
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PicksAutofillHeader && this.label == other.label
    }
}
