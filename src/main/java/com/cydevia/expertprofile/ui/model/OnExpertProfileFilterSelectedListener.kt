/*
 * Callback for a chosen league filter, where the league may be null.
 */
package com.cydevia.expertprofile.ui.model

interface OnExpertProfileFilterSelectedListener {
    fun onSelectedLeagueFilter(league: String?)
}
