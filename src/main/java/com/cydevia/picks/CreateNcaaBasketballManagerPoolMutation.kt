/*
 * Describes a GraphQL mutation that creates an NCAA basketball bracket manager pool from one input
 * object and reads the created pool back. A client writes the input through serializeVariables,
 * sends the text from document(), and decodes the reply with adapter() into Data. Data's single
 * field carries the pool's __typename and its BracketManagerPoolFragment fields, while the
 * companion constants back id(), document() and name().
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.CreateNcaaBasketballManagerPoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.CreateNcaaBasketballManagerPoolMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.selections.CreateNcaaBasketballManagerPoolMutationSelections
import com.cydevia.picks.type.CreateNcaaBasketballManagerPoolInput

data class CreateNcaaBasketballManagerPoolMutation(
  val input: CreateNcaaBasketballManagerPoolInput
) : Mutation<CreateNcaaBasketballManagerPoolMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The generated variables adapter writes the input property, and every argument is passed to
    // it unchanged.
    CreateNcaaBasketballManagerPoolMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)  
  }

  /**
   * The generated response adapter turns the JSON under data into Data, and obj() adapts it to
   * read a JSON object.
   */
  override fun adapter(): Adapter<Data> = CreateNcaaBasketballManagerPoolMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the compiled root field named data, typed as the schema's Mutation type, with its
   * children taken from the generated __root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Mutation.type).selections(selections =
      CreateNcaaBasketballManagerPoolMutationSelections.__root).build()

  data class Data(
    val createNcaaBasketballManagerPool: CreateNcaaBasketballManagerPool
  ) : Mutation.Data

  /**
   * __typename is read next to the fragment spread, and the fragment's fields arrive grouped in
   * bracketManagerPoolFragment rather than as direct properties.
   */
  data class CreateNcaaBasketballManagerPool(
    val __typename: String,
    val bracketManagerPoolFragment: BracketManagerPoolFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "48e2229447d1cdb7edadc31b1391c0042c9929490295f24b48565627a2711055"

    /**
     * The text also defines BracketManagerPoolSettingsFragment because BracketManagerPoolFragment
     * spreads it, and GraphQL requires every used fragment to be defined; the \$ escape keeps
     * Kotlin from reading $input as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreateNcaaBasketballManagerPoolMutation(\$input: CreateNcaaBasketballManagerPoolInput!) { createNcaaBasketballManagerPool(input: \$input) { __typename ...BracketManagerPoolFragment } }  fragment BracketManagerPoolSettingsFragment on PoolSettingsNCAABasketballBracketManager { maxEntriesPerUser tiebreaker roundBonuses roundModifiers openInvites }  fragment BracketManagerPoolFragment on NcaaBasketballBracketManagerPool { id parentPoolId name url inviteUrl seasonId season { isCurrent } password usesMagicLink constitution myEntries { id } poolSettings { __typename ...BracketManagerPoolSettingsFragment } }"

    const val OPERATION_NAME: String = "CreateNcaaBasketballManagerPoolMutation"
  }
}
