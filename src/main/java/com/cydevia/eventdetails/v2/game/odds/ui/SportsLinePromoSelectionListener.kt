/*
 * Callback that OddsAdapter hands to SportsLinePromoViewHolder; it takes a URL string.
 */
package com.cydevia.eventdetails.v2.game.odds.ui

interface SportsLinePromoSelectionListener {
    fun sportsLineButtonSelected(url: String)
}
