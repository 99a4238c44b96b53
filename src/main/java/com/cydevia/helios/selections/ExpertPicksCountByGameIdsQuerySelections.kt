/*
 * Defines the selection for a query that takes a list of game ids and returns, for each game, its
 * id and total expert-pick count. __root wraps __games, which wraps __expertPicks.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.ExpertPick
import com.cydevia.helios.type.Game
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

/**
 * __expertPicks must come before __games, and __games before __root, because object properties
 * initialize in declaration order.
 */
object ExpertPicksCountByGameIdsQuerySelections {
  /**
   * When the expertPicks object exists, totalCount is always a non-null integer.
   */
  private val __expertPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("totalCount", GraphQLInt.type.notNull()).build()
  )

  /**
   * expertPicks is nullable, so a game with no picks object carries null rather than a zero count.
   */
  private val __games: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("expertPicks", ExpertPick.type).selections(__expertPicks).build()
  )

  /**
   * The games field takes its ids argument from the gameIds variable. The result is [Game!]!, a
   * non-null list of non-null games that may be empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("games", Game.type.notNull().list().notNull()).arguments(listOf(
          CompiledArgument.Builder(Query.__games_ids).value(CompiledVariable("gameIds")).build()
        )).selections(__games).build()
  )
}
