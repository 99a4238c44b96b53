package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

/**
 * A common interface for game scoreboards across all sports.
 *
 * A scoreboard is some type of structural relationship between two teams
 * like the low level one including score, with some kind of unique identifier.
 * This is a variable structure that is based on the specific nature of the sport
 * and the relationship between the two teams.
 */
class GameScoreboard {
  companion object {
    /**
     * Interface descriptor; concrete scoreboard objects are matched against it by this name.
     */
    val type: InterfaceType = InterfaceType.Builder(
        name = "GameScoreboard"
    ).build()
  }
}
