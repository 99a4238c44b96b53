/*
 * Receives the user's choice between an expanded and a compact scores layout.
 */
package com.cydevia.leaguesections.scores.ui.settings

interface PreferenceChangeListener {

    fun expandCompactSelected(expand: Boolean)
}
