/*
 * Nullable data for a play-for-prizes promo: text, image URL, title, promoted games and removal
 * time.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class PicksPlayForPrizesPromo(
    val promoText: String?,
    val promoImageUrl: String?,
    val promoTitle: String?,
    val promotedGames: List<PicksPromotedGame>?,
    val removalDate: Long?
)
