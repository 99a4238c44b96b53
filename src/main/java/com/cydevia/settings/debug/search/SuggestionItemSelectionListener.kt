/*
 * Single-method callback, usable as a lambda, that receives the tapped suggestion.
 */
package com.cydevia.settings.debug.search

fun interface SuggestionItemSelectionListener {
    fun onSuggestionClicked(suggestion: SuggestionModel)
}
