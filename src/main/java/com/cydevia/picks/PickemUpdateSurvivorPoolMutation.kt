/*
 * Describes the GraphQL mutation that updates a survivor pool, sending an UpdateSurvivorPoolInput
 * and getting back only the pool's name. It has the same shape as the plain pool update. The
 * runtime reads id, document and name from the companion, serializes the input through the
 * variables adapter, and decodes the reply into Data through the response adapter.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PickemUpdateSurvivorPoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.PickemUpdateSurvivorPoolMutation_VariablesAdapter
import com.cydevia.picks.selections.PickemUpdateSurvivorPoolMutationSelections
import com.cydevia.picks.type.UpdateSurvivorPoolInput

data class PickemUpdateSurvivorPoolMutation(
  val input: UpdateSurvivorPoolInput
) : Mutation<PickemUpdateSurvivorPoolMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    PickemUpdateSurvivorPoolMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      PickemUpdateSurvivorPoolMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Mutation.type
    ).selections(
      selections = PickemUpdateSurvivorPoolMutationSelections.__root
    ).build()
  }

  /**
   * updateSurvivorPool is declared non-null, so a reply whose data lacks that field or carries
   * null for it cannot be built into Data.
   */
  data class Data(
    val updateSurvivorPool: UpdateSurvivorPool
  ) : Mutation.Data

  data class UpdateSurvivorPool(
    val name: String
  )

  companion object {
    const val OPERATION_ID: String =
        "431246a6f8592d650ecf742c9ed73645f4c79579262b01e0c458a267476a21a3"

    /**
     * The backslash keeps \$input as literal GraphQL text rather than Kotlin string interpolation;
     * unlike the other two constants, this one is not const.
     */
    val OPERATION_DOCUMENT: String =
          "mutation PickemUpdateSurvivorPool(\$input: UpdateSurvivorPoolInput!) { updateSurvivorPool(input: \$input) { name } }"

    const val OPERATION_NAME: String = "PickemUpdateSurvivorPool"
  }
}
