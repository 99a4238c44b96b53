/*
 * Keeps the configured games whose version window includes the running app's version code, and
 * answers whether particular games by id are among them. The list is built once at construction
 * and not changed afterwards.
 */
package com.cydevia.common.appconfig.builders.games

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.Game
import com.cydevia.data.Configuration

class GamesConfigDelegate (appConfig: AppConfig?=null) : IGamesConfigDelegate{
    private val gameList=ArrayList<Game>()

    init {
        appConfig?.configurations?.games?.let{
            val versionCode = Configuration.getVersionCode()
            // convert game items to Kotlin object collection without nulls
            it.filterNotNull().forEach { game ->
                // gather games that meet min/max criteria
                if((game.minVersion ?:0) <= versionCode )
                    // A missing minVersion counts as 0 and a missing maxVersion as Int.MAX_VALUE,
                    // both bounds inclusive; with version code 120, a game with min 100 and no max
                    // is kept.
                    if((game.maxVersion ?: Int.MAX_VALUE) >= versionCode )
                        gameList.add(game)
            }

        }
    }

    override fun getGames(): List<Game> = gameList

    override val isUfcGameAvailable
        get() = gameList.any { it.id == GAME_UFC  }

    override fun isBracketGamesAvailable() = gameList.any { it.id == GAME_BRACKET_GAMES  }

    override val isOpmGameAvailable
        get() = gameList.any { it.id == GAME_OPM  }

    companion object{
        const val  GAME_UFC = "ufcgame"
        private const val  GAME_OPM = "opm"
        private const val  GAME_BRACKET_GAMES = "bracketgames"

    }

}
