/*
 * Describes a GraphQL query that fetches two game instances in one request, aliased bpc and bpm,
 * each selected through the shared APIGameInstanceFragment. The three constructor properties
 * become the operation's variables, written by the variables adapter, and the response adapter
 * parses the returned JSON into Data holding one Bpc and one Bpm. The id, document text and name
 * come from companion constants, and rootField ties parsing to the selection tree rooted at the
 * schema's Query type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.GameInstancesQuery_ResponseAdapter
import com.cydevia.picks.adapter.GameInstancesQuery_VariablesAdapter
import com.cydevia.picks.fragment.APIGameInstanceFragment
import com.cydevia.picks.selections.GameInstancesQuerySelections
import com.cydevia.picks.type.PeriodInput

/**
 * poolPeriodInput feeds the period argument inside the fragment, so both aliases apply the same
 * period to every segment node.
 */
data class GameInstancesQuery(
  val bpmGameInstance: String,
  val bpcGameInstance: String,
  val poolPeriodInput: PeriodInput,
) : Query<GameInstancesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    GameInstancesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GameInstancesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type as CompiledType
  ).selections(GameInstancesQuerySelections.__root).build()

  /**
   * Bpc and Bpm share one shape, one class per alias of the gameInstance field in the document.
   */
  data class Data(
    val bpc: Bpc,
    val bpm: Bpm,
  ) : Query.Data

  data class Bpc(
    val __typename: String,
    val aPIGameInstanceFragment: APIGameInstanceFragment,
  )

  data class Bpm(
    val __typename: String,
    val aPIGameInstanceFragment: APIGameInstanceFragment,
  )

  companion object {
    /**
     * Returned by id(), so it has to stay paired with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "d2256ee877720d29685c07d1a7776030d4fa84e09f6195df2d66f8b007440eb8"
    /**
     * Each ${'$'} yields a literal dollar sign, so the GraphQL variable names are not read as
     * Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GameInstances(${'$'}bpmGameInstance: String!, ${'$'}bpcGameInstance: String!, ${'$'}poolPeriodInput: PeriodInput!) { bpc: gameInstance(game: { uid: ${'$'}bpcGameInstance } ) { __typename ...APIGameInstanceFragment } bpm: gameInstance(game: { uid: ${'$'}bpmGameInstance } ) { __typename ...APIGameInstanceFragment } } " +
        " fragment APIGameInstanceFragment on GameInstance { uid poolType currentSeason { id challengePoolId masterProductId segments { edges { node { period(period: ${'$'}poolPeriodInput) { id tiebreakerQuestions { id } } } } } } }"

    const val OPERATION_NAME: String = "GameInstances"
  }
}
