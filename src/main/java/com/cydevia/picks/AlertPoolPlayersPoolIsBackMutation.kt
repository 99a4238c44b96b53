/*
 * Defines a GraphQL mutation that sends a SendPoolMessageInput and gets back a single String from
 * alertPoolPlayersPoolIsBack. As with the other operations, the runtime reads the document, name
 * and id for the request. It writes variables through the generated variables adapter and parses
 * the reply into Data with adapter().
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.AlertPoolPlayersPoolIsBackMutation_ResponseAdapter
import com.cydevia.picks.adapter.AlertPoolPlayersPoolIsBackMutation_VariablesAdapter
import com.cydevia.picks.selections.AlertPoolPlayersPoolIsBackMutationSelections
import com.cydevia.picks.type.SendPoolMessageInput

data class AlertPoolPlayersPoolIsBackMutation(
  val input: SendPoolMessageInput
) : Mutation<AlertPoolPlayersPoolIsBackMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AlertPoolPlayersPoolIsBackMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      AlertPoolPlayersPoolIsBackMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.cydevia.picks.type.Mutation.type).selections(AlertPoolPlayersPoolIsBackMutationSelections.__root).build()

  /**
   * The mutation field has no selection set in the document, so Data holds the returned String
   * directly instead of a nested type.
   */
  data class Data(
    val alertPoolPlayersPoolIsBack: String
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "ccbec1aa8e3d0f222859ea577f76d5171cac663d64b47e3b63a858371ea99832"

    /**
     * ${'$'} keeps a literal dollar sign before input in the GraphQL text.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AlertPoolPlayersPoolIsBack(${'$'}input: SendPoolMessageInput!) { alertPoolPlayersPoolIsBack(input: ${'$'}input) }"

    const val OPERATION_NAME: String = "AlertPoolPlayersPoolIsBack"
  }
}
