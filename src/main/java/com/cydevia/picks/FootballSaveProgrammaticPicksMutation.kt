/*
 * Defines one GraphQL mutation for Apollo Kotlin that carries a single input value. It supplies
 * the operation's identifier, name and query text, and leaves variable writing and response
 * parsing to generated adapter objects. The reply is parsed into Data, under a root field typed as
 * the schema's Mutation.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballSaveProgrammaticPicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.FootballSaveProgrammaticPicksMutation_VariablesAdapter
import com.cydevia.picks.selections.FootballSaveProgrammaticPicksMutationSelections
import com.cydevia.picks.type.SaveProgrammaticPicksInput

data class FootballSaveProgrammaticPicksMutation(
  val input: SaveProgrammaticPicksInput,
) : Mutation<FootballSaveProgrammaticPicksMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes only the input variable, and passes withDefaultValues through to the adapter unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = FootballSaveProgrammaticPicksMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = FootballSaveProgrammaticPicksMutation_ResponseAdapter.Data.obj()

  /**
   * This type is the schema's Mutation type, not the Apollo Mutation interface imported above.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data", type = com.cydevia.picks.type.Mutation.type
      ).selections(FootballSaveProgrammaticPicksMutationSelections.__root)
      .build()

  /**
   * The list is nullable, so a null reply stays distinct from an empty list.
   */
  data class Data(
    val saveProgrammaticPicks: List<SaveProgrammaticPick>?,
  ) : Mutation.Data

  data class SaveProgrammaticPick(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String = "523a9563a6b1d3ba7545901b6804ef194f2f5b1775253e5b02c3081d6e384de2"

    const val OPERATION_NAME: String = "FootballSaveProgrammaticPicks"

    /**
     * ${'$'} gives a literal dollar sign, so the text reads $input instead of a Kotlin template.
     */
    val OPERATION_DOCUMENT: String = """
      mutation FootballSaveProgrammaticPicks(${'$'}input: SaveProgrammaticPicksInput!) { saveProgrammaticPicks(input: ${'$'}input) { id } }
      """.trimIndent()
  }
}
