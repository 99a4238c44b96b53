/*
 * Groups promos with an order list and a section title, all nullable.
 */
package com.cydevia.common.appconfig.server.model.configurations.picksgames

data class PicksGames(
        val promos: List<PicksGamesPromo?>?,
        val promosOrder: List<String?>?,
        val promosTitle: String?
)
