/*
 * A search suggestion: a key plus the title its row displays.
 */
package com.cydevia.settings.debug.search

data class SuggestionModel(
    val key: String,
    val title: String,
)
