/*
 * Defines one GraphQL mutation that creates a pool for a season and turns the server's reply into
 * typed data classes. Apollo calls serializeVariables to write the five constructor values as
 * variables, then sends them with the id, name and document. It reads the reply through the
 * adapter from adapter(), following the selections in rootField(). The result nests as Data, then
 * CreatePool, then Season, then GameInstance.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPicksCreatePoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.FootballPicksCreatePoolMutation_VariablesAdapter
import com.cydevia.picks.selections.FootballPicksCreatePoolMutationSelections
import com.cydevia.picks.type.Platform
import com.cydevia.picks.type.SapiApplication

data class FootballPicksCreatePoolMutation(
  val seasonId: String,
  val displayName: String,
  val partialPoolSettings: Any,
  val platform: Platform,
  val application: SapiApplication
) : Mutation<FootballPicksCreatePoolMutation.Data> {
  override fun id() = OPERATION_ID

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates the whole variable layout to the variables adapter, so the names written there
    // must match the $-variables in OPERATION_DOCUMENT.
    FootballPicksCreatePoolMutation_VariablesAdapter.serializeVariables(
        writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FootballPicksCreatePoolMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.cydevia.picks.type.Mutation.type)
      .selections(FootballPicksCreatePoolMutationSelections.__root)
      .build()

  data class Data(
    val createPool: CreatePool
  ) : Mutation.Data

  data class CreatePool(
    val __typename: String,
    val id: String,
    val name: String,
    val url: String,
    val season: Season,
    val onFootballPickemManagerPool: OnFootballPickemManagerPool?
  )

  data class Season(
    val id: String,
    val year: Int,
    val gameInstance: GameInstance
  )

  data class GameInstance(
    val id: String,
    val uid: String
  )

  data class OnFootballPickemManagerPool(
    val inviteUrl: String,
    val password: String?,
    val usesMagicLink: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "5f508d413e013c3409cb1a6471ab9bbde21550958418df03f88661c22d28b2d1"

    /**
     * usesMagicLink is fixed to true inside the input object, so only the five declared variables
     * can change between calls.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation FootballPicksCreatePool(\$seasonId: ID!, \$displayName: String!, \$partialPoolSettings: JSON!, \$platform: Platform!, \$application: SapiApplication!) { createPool(input: { usesMagicLink: true seasonId: \$seasonId displayName: \$displayName partialPoolSettings: \$partialPoolSettings platform: \$platform application: \$application } ) { __typename id name url ... on FootballPickemManagerPool { inviteUrl password usesMagicLink } season { id year gameInstance { id uid } } } }"

    const val OPERATION_NAME: String = "FootballPicksCreatePool"
  }
}
