/*
 * Callback for a tap on one autofill option row, receiving that option's model.
 */
package com.cydevia.brackets.entry.ui.model

interface AutofillOptionClickListener {
    fun onOptionClicked(option: AutofillOptionUI)
}
