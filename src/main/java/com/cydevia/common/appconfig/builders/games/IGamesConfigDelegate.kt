/*
 * Exposes the version-filtered games list and whether particular games by id are available.
 */
package com.cydevia.common.appconfig.builders.games

import com.cydevia.common.appconfig.server.model.configurations.Game

interface IGamesConfigDelegate{
    fun getGames(): List<Game>

    val isUfcGameAvailable : Boolean
    fun isBracketGamesAvailable(): Boolean
    val isOpmGameAvailable : Boolean
}
