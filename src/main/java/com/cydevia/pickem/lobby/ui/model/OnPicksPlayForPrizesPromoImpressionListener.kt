/*
 * Declares one callback reporting which of two promo buttons were available.
 */
package com.cydevia.pickem.lobby.ui.model

interface OnPicksPlayForPrizesPromoImpressionListener {
    fun logPlayForPrizesImpression(nflButtonAvailable: Boolean, collegeFootballButtonAvailable: Boolean)
}
