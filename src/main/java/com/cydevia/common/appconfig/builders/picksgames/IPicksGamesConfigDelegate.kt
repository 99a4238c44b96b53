/*
 * Contract for picks-games promos: the version-filtered list, its order and title, and the UCL and
 * UFC entries with their mpids strings.
 */
package com.cydevia.common.appconfig.builders.picksgames

import com.cydevia.common.appconfig.server.model.configurations.picksgames.PicksGamesPromo

interface IPicksGamesConfigDelegate {
    val uclPromoMpids: String?
    val uclGame: PicksGamesPromo?
    val ufcPromoMpids: String?
    val ufcGame: PicksGamesPromo?
    val promos: List<PicksGamesPromo?>?
    val promosOrder: List<String?>?
    val promosTitle: String?
}
