/*
 * Description row model usable in both the import and autofill lists. Any two descriptions count
 * as the same item, so new text rebinds the existing row instead of replacing it.
 */
package com.cydevia.brackets.entry.ui.model

import com.cydevia.brackets.entry.ui.adapters.AutofillAdapter
import com.cydevia.brackets.entry.ui.adapters.ImportAdapter
import com.cydevia.common.callbacks.IDiffCompare

class BracketFillDescription(val description: String): ImportAdapter.IImportItem, AutofillAdapter.IAutofillItem {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws for any other type; it relies on areItemsSame having matched first.
        other as BracketFillDescription
        return description == other.description
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BracketFillDescription
    }
}
