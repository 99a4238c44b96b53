/*
 * Read-only row model for one autofill option in the autofill list's diffing. areItemsSame matches
 * rows by id alone, and areContentsSame then compares every other field to decide whether the
 * matched row must be rebound.
 */
package com.cydevia.brackets.entry.ui.model

import com.cydevia.brackets.entry.ui.adapters.AutofillAdapter
import com.cydevia.common.callbacks.IDiffCompare

class AutofillOptionUI(
    val id: String,
    val name: String,
    val description: String,
    val isEnabled: Boolean,
    val isClickable: Boolean,
    val selected: Boolean): AutofillAdapter.IAutofillItem {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws on null or on another type, so this may only be called after
        // areItemsSame returned true for the same pair.
        val option = other as AutofillOptionUI
        return name == option.name &&
                description == option.description &&
                isEnabled == option.isEnabled &&
                selected == option.selected &&
                isClickable == option.isClickable
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if(other is AutofillOptionUI) {
            return id == other.id
        }
        return false
    }
}
