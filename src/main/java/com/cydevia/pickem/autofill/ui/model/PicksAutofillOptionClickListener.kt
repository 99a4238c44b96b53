/*
 * Receives the model of the autofill option row the user tapped.
 */
package com.cydevia.pickem.autofill.ui.model

interface PicksAutofillOptionClickListener {
    fun onOptionClicked(option: PicksAutofillOptionUiModel)
}
