/*
 * Description plus dark and light logo strings for a promo's hasBrackets field.
 */
package com.cydevia.common.appconfig.server.model.configurations.picksgames

data class PicksGamesPromoHasBrackets(
        val description: String?,
        val logoDark: String?,
        val logoLight: String?
)
