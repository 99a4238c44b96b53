/*
 * Describes one GraphQL mutation that sends an AddBracketChallengeEntryInput and reads back the
 * new entry's id and gameInstanceUid. The Apollo runtime builds the request from document(),
 * name() and id(). It writes the input with serializeVariables through the generated variables
 * adapter and parses the reply into Data with adapter(). rootField() gives the same selection as a
 * compiled tree.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.AddBracketChallengeEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.AddBracketChallengeEntryMutation_VariablesAdapter
import com.cydevia.picks.selections.AddBracketChallengeEntryMutationSelections
import com.cydevia.picks.type.AddBracketChallengeEntryInput

data class AddBracketChallengeEntryMutation(
  val input: AddBracketChallengeEntryInput
) : Mutation<AddBracketChallengeEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The generated variables adapter does the writing. This class only forwards the writer, the
    // scalar adapters and the default-values flag unchanged.
    AddBracketChallengeEntryMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      AddBracketChallengeEntryMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.cydevia.picks.type.Mutation.type).selections(AddBracketChallengeEntryMutationSelections.__root).build()

  data class Data(
    val addBracketChallengeEntry: AddBracketChallengeEntry
  ) : Mutation.Data

  data class AddBracketChallengeEntry(
    val id: String,
    val gameInstanceUid: String
  )

  companion object {
    const val OPERATION_ID: String =
        "741633330f6945260b824fc3371b00017122ae8c2913682f4bb900da3be24a07"

    /**
     * This is a getter rather than a const, so the string is built on each read. ${'$'} puts a
     * literal dollar sign in the text, because a bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AddBracketChallengeEntry(${'$'}input: AddBracketChallengeEntryInput!) { addBracketChallengeEntry(input: ${'$'}input) { id gameInstanceUid } }"

    const val OPERATION_NAME: String = "AddBracketChallengeEntry"
  }
}
