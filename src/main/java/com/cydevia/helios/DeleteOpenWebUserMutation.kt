/*
 * Describes a GraphQL mutation that sends one DeleteOpenWebUserInput variable and reads back an
 * optional success flag. Apollo identifies the request with id, document and name, writes the
 * input through serializeVariables, then uses adapter and rootField to parse the "data" object
 * into Data. The class holds no mutable state, and as a data class two instances with equal input
 * are equal.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.DeleteOpenWebUserMutation_ResponseAdapter
import com.cydevia.helios.adapter.DeleteOpenWebUserMutation_VariablesAdapter
import com.cydevia.helios.selections.DeleteOpenWebUserMutationSelections
import com.cydevia.helios.type.DeleteOpenWebUserInput

data class DeleteOpenWebUserMutation(
  val deleteOpenWebUserInput: DeleteOpenWebUserInput
) : Mutation<DeleteOpenWebUserMutation.Data> {
  data class Data(
    val deleteOpenWebUser: DeleteOpenWebUser
  ) : Mutation.Data

  /**
   * success is Boolean?, so a null in the response stays null here instead of becoming false.
   */
  data class DeleteOpenWebUser(
    val success: Boolean?
  )

  companion object {
    const val OPERATION_ID: String = "040d856a202ae2c314898ce594f9c94b918fffff58eae20afd992ce18ded1ed1"

    /**
     * OPERATION_DOCUMENT is a getter, so the string is rebuilt on every access; the selection {
     * success } is what DeleteOpenWebUser models, so a field added here needs a matching property
     * there.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteOpenWebUser(\$deleteOpenWebUserInput: DeleteOpenWebUserInput!)" +
          " { deleteOpenWebUser(input: \$deleteOpenWebUserInput) { success } }"

    const val OPERATION_NAME: String = "DeleteOpenWebUser"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writing is handed to the variables adapter, which receives this instance so it can read
    // deleteOpenWebUserInput; withDefaultValues is passed on unchanged.
    DeleteOpenWebUserMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = DeleteOpenWebUserMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Mutation type, with this operation's
   * selections, so Apollo can walk the response from the top.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.helios.type.Mutation.type
  ).selections(DeleteOpenWebUserMutationSelections.__root).build()
}
