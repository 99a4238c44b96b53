/*
 * One promo with an action, min and max version, mpids as one string, and hasBrackets or
 * noBrackets content.
 */
package com.cydevia.common.appconfig.server.model.configurations.picksgames

data class PicksGamesPromo(
    val action: String?,
    val hasBrackets: PicksGamesPromoHasBrackets?,
    val maxVersion: Int?,
    val minVersion: Int?,
    val mpids: String?,
    val noBrackets: PicksGamesPromoNoBrackets?
)
