/*
 * Defines a GraphQL mutation that creates or updates an offline entry in a pool from a pool id and
 * a name, for the Apollo runtime to run. The runtime reads id, document and name, writes the two
 * variables through the variables adapter, and parses the reply through the response adapter into
 * Data, UpsertOfflineEntry and Entry. rootField ties those classes to the selections the reply is
 * read against.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsUpsertOfflineEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.BracketsUpsertOfflineEntryMutation_VariablesAdapter
import com.cydevia.picks.selections.BracketsUpsertOfflineEntryMutationSelections

data class BracketsUpsertOfflineEntryMutation(
  val poolId: String,
  val name: String
) : Mutation<BracketsUpsertOfflineEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to the variables adapter, so poolId and name become $poolId and $name,
   * and passes withDefaultValues on unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    BracketsUpsertOfflineEntryMutation_VariablesAdapter.serializeVariables(writer, this,
    customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      BracketsUpsertOfflineEntryMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Mutation type.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.cydevia.picks.type.Mutation.type).selections(BracketsUpsertOfflineEntryMutationSelections.__root).build()

  /**
   * upsertOfflineEntry is nullable, so callers must handle a null result; entry and its id are
   * non-null once it is present.
   */
  data class Data(
    val upsertOfflineEntry: UpsertOfflineEntry?
  ) : Mutation.Data

  data class UpsertOfflineEntry(
    val entry: Entry
  )

  data class Entry(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "b3e3dc0c59b77c55db2372b8fe8845344c378344eeaba05ef6005f752cfb72e7"

    /**
     * The dollar signs are escaped so Kotlin keeps $poolId and $name literally instead of reading
     * them as string templates.
     */
    val OPERATION_DOCUMENT: String = "mutation BracketsUpsertOfflineEntry(\$poolId: ID!, \$name: String!) { upsertOfflineEntry(poolId: \$poolId, name: \$name) { entry { id } } }"

    const val OPERATION_NAME: String = "BracketsUpsertOfflineEntry"
  }
}
