/*
 * Section header model usable in both the import and autofill lists, identified only by its label.
 */
package com.cydevia.brackets.entry.ui.model

import com.cydevia.brackets.entry.ui.adapters.AutofillAdapter
import com.cydevia.brackets.entry.ui.adapters.ImportAdapter
import com.cydevia.common.callbacks.IDiffCompare

class BracketFillHeader(val label: String): ImportAdapter.IImportItem, AutofillAdapter.IAutofillItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if(other is BracketFillHeader) return label == other.label
        return false
    }

    /**
     * The label is the only field and areItemsSame already compared it, so matched headers never
     * need rebinding.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
