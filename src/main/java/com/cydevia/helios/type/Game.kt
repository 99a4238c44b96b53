/*
 * Holds the Apollo schema descriptor for Game, which declares SportsGame as its interface, plus
 * argument definitions for the standardOdds field.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Schedule and scores for the game
 */
class Game {
  companion object {
    /**
     * The double-underscore prefix pairs each argument with its field, standardOdds.
     */
    val __standardOdds_sportsBookIds: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name = "sportsBookIds").build()

    val __standardOdds_cbsMarketIds: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name = "cbsMarketIds").build()

    val type: ObjectType = ObjectType.Builder(
        name = "Game"
    )
        .interfaces(listOf(SportsGame.type))
        .build()
  }
}
