/*
 * Callback interface that carries a league number when Sportsline subscribe is selected.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

interface OnSportslineSubscribeSelectedListener {
    fun onSportslineSubscribeSelected(leagueInt: Int)
}
