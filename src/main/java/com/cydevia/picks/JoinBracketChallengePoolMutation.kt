/*
 * Describes a GraphQL mutation that sends one JoinBracketChallengePoolInput and reads back the
 * joined pool's id and gameInstanceUid. The client takes the operation text, name and id from the
 * companion constants and writes input through the variables adapter. It then parses the reply
 * into Data with the response adapter, guided by the selections under rootField.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.JoinBracketChallengePoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.JoinBracketChallengePoolMutation_VariablesAdapter
import com.cydevia.picks.selections.JoinBracketChallengePoolMutationSelections
import com.cydevia.picks.type.JoinBracketChallengePoolInput

data class JoinBracketChallengePoolMutation(
  val input: JoinBracketChallengePoolInput
) : Mutation<JoinBracketChallengePoolMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance so the adapter can read input from it.
    JoinBracketChallengePoolMutation_VariablesAdapter.serializeVariables(writer,
        this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = JoinBracketChallengePoolMutation_ResponseAdapter.Data.obj()

  /**
   * Parsing starts at a field named data, typed as the schema's Mutation type.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Mutation.type
    ).selections(JoinBracketChallengePoolMutationSelections.__root).build()

  data class Data(
    val joinBracketChallengePool: JoinBracketChallengePool
  ) : Mutation.Data

  data class JoinBracketChallengePool(
    val id: String,
    val gameInstanceUid: String
  )

  companion object {
    const val OPERATION_ID: String = "4dd8d27a4f4b73e160884a4b5909340a1d73b153883cdc0b8586652575346062"

    const val OPERATION_NAME: String = "JoinBracketChallengePool"

    /**
     * The $input variable is non-null, so input must always be sent, and the reply selects only id
     * and gameInstanceUid.
     */
    val OPERATION_DOCUMENT: String = "mutation JoinBracketChallengePool(\$input: JoinBracketChallengePoolInput!) { joinBracketChallengePool(input: \$input) { id gameInstanceUid } }"
  }
}
