/*
 * Describes a GraphQL mutation for the Apollo Kotlin client that creates a survivor pool from a
 * CreateSurvivorPoolInput and returns the typed result. The client sends the document text, name
 * and id, writes the input through the variables adapter, and reads the reply through the response
 * adapter into Data. The nested data classes match the selection set in the query text, so
 * changing one means changing the other and both adapters.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPicksCreateSurvivorPoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.FootballPicksCreateSurvivorPoolMutation_VariablesAdapter
import com.cydevia.picks.selections.FootballPicksCreateSurvivorPoolMutationSelections
import com.cydevia.picks.type.CreateSurvivorPoolInput

data class FootballPicksCreateSurvivorPoolMutation(
  val input: CreateSurvivorPoolInput
) : Mutation<FootballPicksCreateSurvivorPoolMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The withDefaultValues flag is passed through unchanged to the variables adapter.
    FootballPicksCreateSurvivorPoolMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * The obj() wrapper makes the Data adapter read its fields from a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      FootballPicksCreateSurvivorPoolMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Mutation root, carrying the selection
   * tree of the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  ).selections(
    selections = FootballPicksCreateSurvivorPoolMutationSelections.__root
  ).build()

  data class Data(
    val createSurvivorPool: CreateSurvivorPool
  ) : Mutation.Data

  data class CreateSurvivorPool(
    val __typename: String,
    val id: String,
    val name: String,
    val url: String,
    val season: Season,
    val onFootballSurvivorPool: OnFootballSurvivorPool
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

  /**
   * These fields are read through the inline fragment on FootballSurvivorPool; password is the
   * only nullable one.
   */
  data class OnFootballSurvivorPool(
    val inviteUrl: String,
    val password: String?,
    val usesMagicLink: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "3cf7c84818af1c6b5af95d7e04e301c69e1c2c407cbddab4e6730ba7699c5e20"

    /**
     * The ${'$'} emits a literal dollar sign, so $input stays a GraphQL variable and is not
     * treated as Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation FootballPicksCreateSurvivorPool(${'$'}input: CreateSurvivorPoolInput!) { createSurvivorPool(input: ${'$'}input) { __typename id name url ... on FootballSurvivorPool { inviteUrl password usesMagicLink } season { id year gameInstance { id uid } } } }"

    const val OPERATION_NAME: String = "FootballPicksCreateSurvivorPool"
  }
}
