/*
 * Pairs a league description with a logo URL, and either may be null.
 */
package com.cydevia.ataglance.taag.model

data class TaagZeroFavoritesLogoObj (
    val leagueDesc: String?,
    val logoUrl: String?
)
