/*
 * Callback the adapter hands to Sportsline no-pick rows for subscribing.
 */
package com.cydevia.pickem.matchupanalysis.ui.adapter

interface PicksMatchupAnalysisSportslineClickListener {
    fun onSportslineSubscribeClicked()
}
