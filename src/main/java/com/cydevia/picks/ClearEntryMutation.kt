/*
 * Describes the GraphQL mutation that clears one entry by its ID. The request side supplies the
 * operation text, name and id, and hands variable writing to the variables adapter. The response
 * side reads the single clearEntry string through the response adapter. rootField attaches the
 * compiled selections that describe the shape of that result.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.ClearEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.ClearEntryMutation_VariablesAdapter
import com.cydevia.picks.selections.ClearEntryMutationSelections

data class ClearEntryMutation(
  val entryId: String
) : Mutation<ClearEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This instance is passed in, so the variables adapter reads entryId from it.
    ClearEntryMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ClearEntryMutation_ResponseAdapter.Data.obj()

  /**
   * The root field "data" of the Mutation type carries the clearEntry selection from
   * ClearEntryMutationSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  )
  .selections(ClearEntryMutationSelections.__root)
  .build()

  /**
   * clearEntry cannot be null, so a response without it fails in the response adapter instead of
   * producing a Data.
   */
  data class Data(
    val clearEntry: String
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "522f3494d4a813fbc2201ee2c002b5e2f35ac6bbf0b2ef71954d1983c82fcd8b"

    val OPERATION_DOCUMENT: String
      get() = "mutation ClearEntry(\$entryId: ID!) { clearEntry(entryId: \$entryId) }"

    const val OPERATION_NAME: String = "ClearEntry"
  }
}
