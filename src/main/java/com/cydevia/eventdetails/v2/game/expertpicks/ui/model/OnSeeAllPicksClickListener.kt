/*
 * Callback for a see-all-picks tap with optional league code and label.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

interface OnSeeAllPicksClickListener {
    fun onSeeAllPicksClicked(leagueCode: Int?, ctaLabel: String? = null)
}
