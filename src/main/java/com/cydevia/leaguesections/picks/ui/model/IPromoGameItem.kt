/*
 * Promo game data; doesUserPlayGame selects the adapter's promo view type.
 */
package com.cydevia.leaguesections.picks.ui.model

interface IPromoGameItem {
    val gameId: String
    val gameDescription: String
    val gameLogoUrl: String
    fun doesUserPlayGame(): Boolean
}
