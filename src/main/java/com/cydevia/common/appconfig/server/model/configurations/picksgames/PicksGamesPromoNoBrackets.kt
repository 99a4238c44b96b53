/*
 * Same fields as the hasBrackets type, used for a promo's noBrackets field.
 */
package com.cydevia.common.appconfig.server.model.configurations.picksgames

data class PicksGamesPromoNoBrackets(
        val description: String?,
        val logoDark: String?,
        val logoLight: String?
)
