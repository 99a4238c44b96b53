/*
 * Defines a GraphQL mutation, run through Apollo, that sends an entry ID to
 * deleteNcaaBasketballBracketManagerEntry and reads back only the affected entry's id.
 * serializeVariables hands entryId to the variables adapter. adapter() returns the response
 * adapter that parses the reply into Data, and rootField() gives the compiled selection tree under
 * "data". The companion constants supply the identifier, document text and name the interface
 * methods return.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.DeleteNcaaBasketballBracketManagerEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.DeleteNcaaBasketballBracketManagerEntryMutation_VariablesAdapter
import com.cydevia.picks.selections.DeleteNcaaBasketballBracketManagerEntryMutationSelections

data class DeleteNcaaBasketballBracketManagerEntryMutation(
  val entryId: String
) : Mutation<DeleteNcaaBasketballBracketManagerEntryMutation.Data> {
  /**
   * Returns a fixed identifier that Apollo can send in place of the full document when persisted
   * queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    DeleteNcaaBasketballBracketManagerEntryMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      DeleteNcaaBasketballBracketManagerEntryMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Mutation.type
      )
      .selections(DeleteNcaaBasketballBracketManagerEntryMutationSelections.__root)
      .build()

  /**
   * Both fields are non-null, so a reply whose payload is missing or null cannot fill Data.
   */
  data class Data(
    val deleteNcaaBasketballBracketManagerEntry: DeleteNcaaBasketballBracketManagerEntry
  ) : Mutation.Data

  data class DeleteNcaaBasketballBracketManagerEntry(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "fb2dff66db3cffb521ca33eb24df0214dd6bce8ccf4f41f52a3fa5de0421df3a"

    /**
     * The ${'$'} escape puts a literal dollar sign in the text, so $entryId stays a GraphQL
     * variable and not a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteNcaaBasketballBracketManagerEntry(${'$'}entryId: ID!) { deleteNcaaBasketballBracketManagerEntry(entryId: ${'$'}entryId) { id } }"

    const val OPERATION_NAME: String = "DeleteNcaaBasketballBracketManagerEntry"
  }
}
