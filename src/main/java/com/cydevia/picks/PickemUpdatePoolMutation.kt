/*
 * Describes one GraphQL mutation that updates a pool from an UpdatePoolInput and reads back only
 * the pool's name. The Apollo runtime takes the operation id, text and name from the companion
 * constants. It writes the input through the generated variables adapter and parses the reply into
 * Data with the response adapter.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PickemUpdatePoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.PickemUpdatePoolMutation_VariablesAdapter
import com.cydevia.picks.selections.PickemUpdatePoolMutationSelections
import com.cydevia.picks.type.UpdatePoolInput

data class PickemUpdatePoolMutation(
  val input: UpdatePoolInput
) : Mutation<PickemUpdatePoolMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this whole object to the generated variables adapter, which writes the input as the
   * $input variable; withDefaultValues is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    PickemUpdatePoolMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      PickemUpdatePoolMutation_ResponseAdapter.Data.obj()

  /**
   * The schema's Mutation type is written fully qualified because the bare name Mutation in this
   * file means the imported Apollo interface.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Mutation.type
    ).selections(
      selections = PickemUpdatePoolMutationSelections.__root
    ).build()
  }

  data class Data(
    val updatePool: UpdatePool
  ) : Mutation.Data

  data class UpdatePool(
    val name: String
  )

  companion object {
    const val OPERATION_ID: String =
        "58dc819878169deaa8309e341a62d9da1d7981efeb630627818023b81e50944c"

    val OPERATION_DOCUMENT: String =
          "mutation PickemUpdatePool(\$input: UpdatePoolInput!) { updatePool(input: \$input) { name } }"

    const val OPERATION_NAME: String = "PickemUpdatePool"
  }
}
