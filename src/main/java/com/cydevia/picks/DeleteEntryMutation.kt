/*
 * Defines a GraphQL mutation that removes one entry by its ID and reads back that entry's id and
 * name. Apollo calls serializeVariables to write entryId, sends the document, then parses the
 * response with adapter() into Data. rootField describes the same selection tree for the response.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.DeleteEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.DeleteEntryMutation_VariablesAdapter
import com.cydevia.picks.selections.DeleteEntryMutationSelections

data class DeleteEntryMutation(
  val entryId: String
) : Mutation<DeleteEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance and the withDefaultValues flag unchanged to the variables adapter,
    // which writes entryId.
    DeleteEntryMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = DeleteEntryMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Mutation.type
    )
    .selections(DeleteEntryMutationSelections.__root)
    .build()

  data class Data(
    val removeEntry: RemoveEntry
  ) : Mutation.Data

  data class RemoveEntry(
    val id: String,
    val name: String
  )

  companion object {
    /**
     * Fixed identifier returned by id(); nothing here computes it from the document.
     */
    const val OPERATION_ID: String = "0f56c2860c8a698f5cf59c76ae34b0b827dfa74aec132b0025a569eb148cd7ea"

    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteEntry(\$entryId: ID!) { removeEntry(entryId: \$entryId) { id name } }"

    const val OPERATION_NAME: String = "DeleteEntry"
  }
}
