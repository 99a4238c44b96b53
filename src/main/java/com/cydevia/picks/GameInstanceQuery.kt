/*
 * Describes one GraphQL query that reads the current season id of four game instances in a single
 * request: pick'em and survivor always, and the two simulated games only when
 * includeSimulatedSeasons is true. The class holds the five variables, and serializeVariables
 * hands them to the generated variables adapter. adapter() parses the response JSON into the
 * nested Data classes, whose shape matches the selections in rootField(). id(), document() and
 * name() return the companion constants.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.GameInstanceQuery_ResponseAdapter
import com.cydevia.picks.adapter.GameInstanceQuery_VariablesAdapter
import com.cydevia.picks.selections.GameInstanceQuerySelections
import com.cydevia.picks.type.GameInstanceUidInputType

/**
 * All five inputs are required, so the simulated game inputs must be supplied even when
 * includeSimulatedSeasons is false.
 */
data class GameInstanceQuery(
  val pickemGame: GameInstanceUidInputType,
  val survivorGame: GameInstanceUidInputType,
  val includeSimulatedSeasons: Boolean,
  val simulatedPickemGame: GameInstanceUidInputType,
  val simulatedSurvivorGame: GameInstanceUidInputType,
) : Query<GameInstanceQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GameInstanceQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GameInstanceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type,
  )
    .selections(GameInstanceQuerySelections.__root)
    .build()

  data class Data(
    val pickemGameInstance: PickemGameInstance,
    val survivorGameInstance: SurvivorGameInstance,
    val simPickemGameInstance: SimPickemGameInstance?,
    val simSurvivorGameInstance: SimSurvivorGameInstance?,
  ) : Query.Data

  /**
   * Each aliased field gets its own CurrentSeason class (CurrentSeason, CurrentSeason1, 2, 3).
   * They have the same shape but are distinct types, so one cannot be assigned to another.
   */
  data class PickemGameInstance(
    val currentSeason: CurrentSeason?,
  )

  data class CurrentSeason(
    val id: String,
  )

  data class SurvivorGameInstance(
    val currentSeason: CurrentSeason1?,
  )

  data class CurrentSeason1(
    val id: String,
  )

  data class SimPickemGameInstance(
    val currentSeason: CurrentSeason2?,
  )

  data class CurrentSeason2(
    val id: String,
  )

  data class SimSurvivorGameInstance(
    val currentSeason: CurrentSeason3?,
  )

  data class CurrentSeason3(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "8924f0950169b5e6222b866975680618bbf55ef55a3da5def3d97d42882df61b"

    /**
     * Each ${'$'} yields a literal dollar sign, so the GraphQL variable names survive Kotlin
     * string templating.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GameInstance(${'$'}pickemGame: GameInstanceUidInputType!, ${'$'}survivorGame: GameInstanceUidInputType!, ${'$'}includeSimulatedSeasons: Boolean!, ${'$'}simulatedPickemGame: GameInstanceUidInputType!, ${'$'}simulatedSurvivorGame: GameInstanceUidInputType!) { pickemGameInstance: gameInstance(game: ${'$'}pickemGame) { currentSeason { id } } survivorGameInstance: gameInstance(game: ${'$'}survivorGame) { currentSeason { id } } simPickemGameInstance: gameInstance(game: ${'$'}simulatedPickemGame) @include(if: ${'$'}includeSimulatedSeasons) { currentSeason { id } } simSurvivorGameInstance: gameInstance(game: ${'$'}simulatedSurvivorGame) @include(if: ${'$'}includeSimulatedSeasons) { currentSeason { id } } }"

    const val OPERATION_NAME: String = "GameInstance"
  }
}
