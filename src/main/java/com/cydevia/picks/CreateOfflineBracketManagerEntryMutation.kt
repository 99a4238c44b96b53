/*
 * Describes a GraphQL mutation that creates an offline bracket manager entry from one input object
 * and returns only the new entry's id. The client writes input through serializeVariables, sends
 * the text from document(), and decodes the reply with adapter() into Data, which holds that
 * single id wrapper. The companion constants supply id(), document() and name(), and rootField()
 * gives the selection tree under the schema's Mutation type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.CreateOfflineBracketManagerEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.CreateOfflineBracketManagerEntryMutation_VariablesAdapter
import com.cydevia.picks.selections.CreateOfflineBracketManagerEntryMutationSelections
import com.cydevia.picks.type.CreateOfflineBracketManagerEntryInput

data class CreateOfflineBracketManagerEntryMutation(
  val input: CreateOfflineBracketManagerEntryInput
) : Mutation<CreateOfflineBracketManagerEntryMutation.Data> {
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
    CreateOfflineBracketManagerEntryMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)  
  }

  override fun adapter(): Adapter<Data> = CreateOfflineBracketManagerEntryMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Mutation.type).selections(selections =
      CreateOfflineBracketManagerEntryMutationSelections.__root).build()

  /**
   * The document selects only id, so this is all the reply yields about the new entry.
   */
  data class CreateOfflineBracketManagerEntry(
    val id: String
  )

  data class Data(
    val createOfflineBracketManagerEntry: CreateOfflineBracketManagerEntry
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "9599c2a6c44ab0d649055b3767240c96fdc810d707d887a9f780f58ce29183c5"

    /**
     * No fragments are used, so the text stands alone, and the \$ escape keeps Kotlin from reading
     * $input as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreateOfflineBracketManagerEntry(\$input: CreateOfflineBracketManagerEntryInput!) { createOfflineBracketManagerEntry(input: \$input) { id } }"

    /**
     * This name has no Mutation suffix, unlike the class, and matches the operation name inside
     * the document text.
     */
    const val OPERATION_NAME: String = "CreateOfflineBracketManagerEntry"
  }
}
