/*
 * Describes a GraphQL mutation that sends a list of pool IDs and reads back the id of
 * leaveNcaaBasketballBracketManagerPools. Apollo calls serializeVariables to write poolIds, then
 * parses the reply through adapter() into Data, following the selections given by rootField().
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsLeavePoolsMutation_ResponseAdapter
import com.cydevia.picks.adapter.BracketsLeavePoolsMutation_VariablesAdapter
import com.cydevia.picks.selections.BracketsLeavePoolsMutationSelections

data class BracketsLeavePoolsMutation(
  val poolIds: List<String>
) : Mutation<BracketsLeavePoolsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this instance and withDefaultValues unchanged to the variables adapter.
    BracketsLeavePoolsMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BracketsLeavePoolsMutation_ResponseAdapter.Data.obj()

  /**
   * Uses the fully qualified name because the schema's Mutation type clashes with the imported
   * Apollo Mutation interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  )
    .selections(BracketsLeavePoolsMutationSelections.__root)
    .build()

  data class Data(
    val leaveNcaaBasketballBracketManagerPools: LeaveNcaaBasketballBracketManagerPools
  ) : Mutation.Data

  /**
   * Any field added here must also be selected in OPERATION_DOCUMENT.
   */
  data class LeaveNcaaBasketballBracketManagerPools(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "ae6cee1039843890119a9c8d0a470dac7ecde4e1727e208d2a8d41bc4009d6ea"

    val OPERATION_DOCUMENT: String
      get() = "mutation BracketsLeavePools(\$poolIds: [ID!]!) { leaveNcaaBasketballBracketManagerPools(poolIds: \$poolIds) { id } }"

    const val OPERATION_NAME: String = "BracketsLeavePools"
  }
}
