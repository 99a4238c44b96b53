/*
 * Describes, as Apollo compiled selections, the fields the createSurvivorPool mutation requests
 * and reads back from its response. The mutation takes the operation's input variable as its only
 * argument. The result selects identifying fields, an inline fragment holding pool settings, and a
 * nested season with its game instance. Kotlin initializes object properties in declaration order,
 * so each nested list is declared above the list that refers to it, and the public __root comes
 * last.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.FootballSurvivorPool
import com.cydevia.picks.type.GameInstance
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.Season

public object FootballPicksCreateSurvivorPoolMutationSelections {
  /**
   * These fields apply only when the returned object's __typename is FootballSurvivorPool.
   * password is the one field here without notNull(), so its value may be null.
   */
  private val __onFootballSurvivorPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "inviteUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __gameInstance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "uid",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * gameInstance is non-null and nests the id and uid list declared just above.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).selections(
      selections = __gameInstance
    ).build()
  )

  /**
   * __typename is requested alongside the inline fragment below so that a response can be matched
   * against the fragment's FootballSurvivorPool type condition.
   */
  private val __createSurvivorPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf(
        "FootballSurvivorPool"
      )
    ).selections(
      selections = __onFootballSurvivorPool
    ).build(),
    CompiledField.Builder(
      name = "season",
      type = Season.type.notNull()
    ).selections(
      selections = __season
    ).build()
  )

  /**
   * The input argument is not inlined; it is bound to the operation variable named input, so its
   * value comes from the variables supplied with each execution.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createSurvivorPool",
      type = FootballSurvivorPool.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Mutation.__createSurvivorPool_input)
          .value(CompiledVariable("input"))
          .build()
      )
    ).selections(
      selections = __createSurvivorPool
    ).build()
  )
}
