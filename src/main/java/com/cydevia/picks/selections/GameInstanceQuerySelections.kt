/*
 * Describes, as Apollo compiled selections, a query that fetches the gameInstance field four times
 * under different aliases, each with its own game variable, and reads only the current season id
 * of each. Two of the aliases are conditional on includeSimulatedSeasons. Each alias has its own
 * pair of nested lists with identical content. All of them are declared before __root because
 * object properties initialize in order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GameInstance
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.Season

public object GameInstanceQuerySelections {
  private val __currentSeason: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * currentSeason has no notNull(), so a game instance may report no current season.
   */
  private val __gameInstance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(
      selections = __currentSeason
    ).build()
  )

  /**
   * Same content as __currentSeason; each aliased field points at its own numbered copy.
   */
  private val __currentSeason1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __gameInstance1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(
      selections = __currentSeason1
    ).build()
  )

  private val __currentSeason2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __gameInstance2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(
      selections = __currentSeason2
    ).build()
  )

  private val __currentSeason3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __gameInstance3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(
      selections = __currentSeason3
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("pickemGameInstance")
      .arguments(
      arguments = listOf(
        CompiledArgument.Builder(Query.__gameInstance_game)
          .value(CompiledVariable("pickemGame"))
          .build()
      )
    ).selections(
      selections = __gameInstance
    ).build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("survivorGameInstance")
      .arguments(
      arguments = listOf(
        CompiledArgument.Builder(Query.__gameInstance_game)
          .value(CompiledVariable("survivorGame"))
          .build()
      )
    ).selections(
      selections = __gameInstance1
    ).build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("simPickemGameInstance")
      .condition(
      listOf(
        CompiledCondition("includeSimulatedSeasons",
        false)
      )
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Query.__gameInstance_game)
          .value(CompiledVariable("simulatedPickemGame"))
          .build()
      )
    ).selections(
      selections = __gameInstance2
    ).build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("simSurvivorGameInstance")
      .condition(
      listOf(
        CompiledCondition("includeSimulatedSeasons",
        false)
      )
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Query.__gameInstance_game)
          .value(CompiledVariable("simulatedSurvivorGame"))
          .build()
      )
    ).selections(
      selections = __gameInstance3
    ).build()
  )
}
