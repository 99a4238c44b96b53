/*
 * Defines a GraphQL mutation that creates or updates a pool in a season and reads back its
 * settings. The Apollo client takes the operation's id, document text and name from the companion
 * constants. It writes the constructor values as variables through the variables adapter and
 * parses the reply into Data through the response adapter. name, constitution and poolSettings
 * default to Optional.Absent, which leaves them unset rather than set to null.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.UpdatePoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.UpdatePoolMutation_VariablesAdapter
import com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment
import com.cydevia.picks.selections.UpdatePoolMutationSelections
import java.io.IOException

/**
 * Upsert pool (create, update)
 */
data class UpdatePoolMutation(
  val seasonId: kotlin.String,
  val poolId: kotlin.String,
  val name: Optional<kotlin.String?> = Optional.Absent,
  val usesMagicLink: kotlin.Boolean,
  val constitution: Optional<kotlin.String?> = Optional.Absent,
  val poolSettings: Optional<Any?> = Optional.Absent
) : Mutation<UpdatePoolMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Variable writing is handed to the variables adapter, and withDefaultValues is passed through
    // unchanged.
    UpdatePoolMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UpdatePoolMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" on the Mutation type, and its selections come from the
   * selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  )
  .selections(selections = UpdatePoolMutationSelections.__root)
  .build()

  /**
   * upsertPool is nullable, so callers must handle a reply with no pool.
   */
  data class Data(
    val upsertPool: UpsertPool?
  ) : Mutation.Data

  data class UpsertPool(
    val pool: Pool
  )

  /**
   * __typename is requested next to the fragment spread, and the fragment's fields stay grouped in
   * aPIUpdatePoolSettingsFragment rather than being flattened into Pool.
   */
  data class Pool(
    val __typename: String,
    val aPIUpdatePoolSettingsFragment: APIUpdatePoolSettingsFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "aab2dce7af2ab001386ebc6761e21a6179621202f0ff2ef6d037f7a5cfdc06fd"

    /**
     * The document also defines APIBracketsPoolSettings because APIUpdatePoolSettingsFragment
     * spreads it, and each ${'$'} puts a literal dollar sign before a variable name.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdatePool(${'$'}seasonId: ID!, ${'$'}poolId: ID!, ${'$'}name: String, ${'$'}usesMagicLink: Boolean!, ${'$'}constitution: String, ${'$'}poolSettings: JSON) { upsertPool(seasonId: ${'$'}seasonId, poolId: ${'$'}poolId, name: ${'$'}name, usesMagicLink: ${'$'}usesMagicLink, constitution: ${'$'}constitution, poolSettings: ${'$'}poolSettings) { pool { __typename ...APIUpdatePoolSettingsFragment } } }  fragment APIBracketsPoolSettings on PoolSettings { maxEntriesPerUser mainTiebreaker roundBonuses roundModifiers openInvites }  fragment APIUpdatePoolSettingsFragment on Pool { id name url seasonId password usesMagicLink poolType constitution poolSettings { __typename ...APIBracketsPoolSettings } }"

    /**
     * This matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "UpdatePool"
  }
}
