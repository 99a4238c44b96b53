/*
 * Describes the SavePicks GraphQL mutation for the Apollo client. An entry id, a pool period id
 * and the picks to save are required, and picks to delete are optional. Variables pass through the
 * variables adapter, and the reply passes through the response adapter into Data, which holds a
 * nullable list of SavePick rows.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.SavePicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.SavePicksMutation_VariablesAdapter
import com.cydevia.picks.selections.SavePicksMutationSelections
import com.cydevia.picks.type.DeletePicksInput
import com.cydevia.picks.type.SavePicksInput

/**
 * With the default Optional.Absent, deletePicks is left out of the request. With
 * Optional.Present(null), an explicit null is sent, and the document's nullable $deletePicks
 * accepts either.
 */
data class SavePicksMutation(
  val entryId: String,
  val poolPeriodId: String,
  val savePicks: List<SavePicksInput>,
  val deletePicks: Optional<List<DeletePicksInput>?> = Optional.Absent
) : Mutation<SavePicksMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes entryId, poolPeriodId and savePicks, plus deletePicks only when it is present, as the
    // variables the document declares.
    SavePicksMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Reads the JSON object under data into Data, using the five fields selected for each pick.
   */
  override fun adapter(): Adapter<Data> = SavePicksMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Mutation.type
      ).selections(SavePicksMutationSelections.__root).build()

  /**
   * Because savePicks is nullable, a null in the reply parses as null instead of failing, so
   * callers must handle both null and an empty list.
   */
  data class Data(
    val savePicks: List<SavePick>?
  ) : Mutation.Data

  /**
   * Only slotId and cbsSlotId are always present, while itemId, cbsItemId and weight may come back
   * null.
   */
  data class SavePick(
    val slotId: String,
    val itemId: String?,
    val cbsItemId: Int?,
    val cbsSlotId: Int,
    val weight: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "82889a9fabe3674271c985a7469aed5b276efa7c95a029cc3b6e55832c5136bf"

    /**
     * The field list here must stay in step with SavePick and the response adapter.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation SavePicks(\$entryId: ID!, \$poolPeriodId: ID!, \$savePicks: [SavePicksInput!]!, \$deletePicks: [DeletePicksInput!]) { savePicks(entryId: \$entryId, poolPeriodId: \$poolPeriodId, savePicks: \$savePicks, deletePicks: \$deletePicks) { slotId itemId cbsItemId cbsSlotId weight } }"

    const val OPERATION_NAME: String = "SavePicks"
  }
}
