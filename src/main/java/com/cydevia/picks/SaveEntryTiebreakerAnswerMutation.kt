/*
 * Describes one GraphQL mutation, SaveEntryTiebreakerAnswer, for the Apollo client. The caller
 * builds it with a list of inputs. The client sends either OPERATION_DOCUMENT or OPERATION_ID,
 * writes the list through the variables adapter, and parses the reply into Data through the
 * response adapter.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.SaveEntryTiebreakerAnswerMutation_ResponseAdapter
import com.cydevia.picks.adapter.SaveEntryTiebreakerAnswerMutation_VariablesAdapter
import com.cydevia.picks.selections.SaveEntryTiebreakerAnswerMutationSelections
import com.cydevia.picks.type.SaveTiebreakerAnswerInput

data class SaveEntryTiebreakerAnswerMutation(
  val input: List<SaveTiebreakerAnswerInput>
) : Mutation<SaveEntryTiebreakerAnswerMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes the list as the $input variable that OPERATION_DOCUMENT declares, and passes
    // withDefaultValues through unchanged.
    SaveEntryTiebreakerAnswerMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() makes the Data adapter read a JSON object, whose keys must match the id and value fields
   * selected in the document.
   */
  override fun adapter(): Adapter<Data> = SaveEntryTiebreakerAnswerMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named data, of the schema's Mutation type, with its selection tree, so
   * Apollo can walk the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Mutation.type
      ).selections(SaveEntryTiebreakerAnswerMutationSelections.__root).build()

  data class Data(
    val saveEntryTiebreakerAnswer: List<SaveEntryTiebreakerAnswer>
  ) : Mutation.Data

  /**
   * Both fields are non-null, so a reply without id or value cannot be held here.
   */
  data class SaveEntryTiebreakerAnswer(
    val id: String,
    val `value`: Double
  )

  companion object {
    const val OPERATION_ID: String =
        "a4370f0b9ddf5781b8b7693fa391d31a9e1504a3fa9c47cddb9e90ccb4227f84"

    /**
     * The non-null list of non-null $input items matches the non-null List parameter of the
     * constructor.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation SaveEntryTiebreakerAnswer(\$input: [SaveTiebreakerAnswerInput!]!) { saveEntryTiebreakerAnswer(input: \$input) { id value } }"

    const val OPERATION_NAME: String = "SaveEntryTiebreakerAnswer"
  }
}
