/*
 * Callback for attribution taps; the URL and both team names may be null.
 */
package com.cydevia.pickem.matchupanalysis.ui.adapter

interface PicksBettingPartnerAttributionClickListener {
    fun onBettingPartnerAttributionClicked(url: String?, awayTeam: String?, homeTeam: String?)
}
