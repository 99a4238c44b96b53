/*
 * Wraps a GraphQL mutation that submits an AddBracketManagerEntryInput and receives the created
 * entry's id and gameInstanceUid, the same reply shape as the challenge-entry mutation. Requests
 * are built from document(), name() and id(). Variables go through the generated variables
 * adapter, and adapter() parses the reply into Data.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.AddBracketManagerEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.AddBracketManagerEntryMutation_VariablesAdapter
import com.cydevia.picks.selections.AddBracketManagerEntryMutationSelections
import com.cydevia.picks.type.AddBracketManagerEntryInput

data class AddBracketManagerEntryMutation(
  val input: AddBracketManagerEntryInput
) : Mutation<AddBracketManagerEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AddBracketManagerEntryMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      AddBracketManagerEntryMutation_ResponseAdapter.Data.obj()

  /**
   * The tree is rebuilt on each call. Its root is a field named data of the schema's Mutation
   * type, carrying this operation's generated selections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.cydevia.picks.type.Mutation.type).selections(AddBracketManagerEntryMutationSelections.__root).build()

  data class Data(
    val addBracketManagerEntry: AddBracketManagerEntry
  ) : Mutation.Data

  data class AddBracketManagerEntry(
    val id: String,
    val gameInstanceUid: String
  )

  companion object {
    const val OPERATION_ID: String =
        "053999aa8e311d0734dbc3d8417ada9c9ae6c8b92b8105ecb8cc080686461fe1"

    /**
     * The ${'$'} escapes yield a literal $input in the GraphQL text, since a bare $ would be read
     * as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AddBracketManagerEntryMutation(${'$'}input: AddBracketManagerEntryInput!) { addBracketManagerEntry(input: ${'$'}input) { id gameInstanceUid } }"

    /**
     * This value matches the operation name written in OPERATION_DOCUMENT, which here ends in
     * Mutation.
     */
    const val OPERATION_NAME: String = "AddBracketManagerEntryMutation"
  }
}
