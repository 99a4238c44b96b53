/*
 * Defines a GraphQL mutation that creates a pool for a season and reads back the created pool.
 * Apollo calls serializeVariables to write the constructor values as operation variables. It then
 * uses adapter() to parse the response into the nested Data classes, and rootField describes the
 * same selections for caching. The companion holds the operation id, the name and the full
 * document text, with the APIBracketsPoolSettings fragment appended.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.CreatePoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.CreatePoolMutation_VariablesAdapter
import com.cydevia.picks.fragment.APIBracketsPoolSettings
import com.cydevia.picks.selections.CreatePoolMutationSelections
import com.cydevia.picks.type.Platform
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.SapiApplication

/**
 * Each property is sent as the variable of the same name. partialPoolSettings is declared JSON! in
 * the document and fills the upsertPool poolSettings argument.
 */
data class CreatePoolMutation(
  val seasonId: String,
  val name: String,
  val usesMagicLink: Boolean,
  val password: String,
  val partialPoolSettings: Any,
  val platform: Platform,
  val application: SapiApplication,
) : Mutation<CreatePoolMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The generated adapter reads this instance's properties, and withDefaultValues is passed to
    // it unchanged.
    CreatePoolMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CreatePoolMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the selections under the Mutation root type, taken from the generated
   * CreatePoolMutationSelections tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  ).selections(CreatePoolMutationSelections.__root)
    .build()

  /**
   * upsertPool is nullable, so callers must handle a null result.
   */
  data class Data(
    val upsertPool: UpsertPool?,
  ) : Mutation.Data

  data class UpsertPool(
    val poolCreation: PoolCreation,
  )

  /**
   * Holds the server's pool object, read under the alias poolCreation.
   */
  data class PoolCreation(
    val id: String,
    val name: String,
    val password: String?,
    val usesMagicLink: Boolean,
    val url: String,
    val inviteUrl: String,
    val seasonId: String,
    val constitution: String?,
    val poolType: PoolType,
    val entries: Entries,
    val poolSettings: PoolSettings,
  )

  /**
   * Holds the edges aliased as list. The document asks for entries(first: 1), so at most one
   * element is expected.
   */
  data class Entries(
    val list: kotlin.collections.List<List>,
  )

  data class List(
    val bracket: Bracket,
  )

  data class Bracket(
    val id: String,
    val poolId: String,
  )

  /**
   * __typename is read for every object, and aPIBracketsPoolSettings holds the fragment's fields
   * when they are parsed.
   */
  data class PoolSettings(
    val __typename: String,
    val aPIBracketsPoolSettings: APIBracketsPoolSettings?,
  )

  companion object {
    const val OPERATION_ID: String =
        "44a143ee25c9cd3e0982ea9519945e25fd398e74a31568053d00c47abc3e1455"

    /**
     * The $partialPoolSettings variable is passed as the poolSettings argument, and each edge's
     * node is read under the alias bracket.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreatePool(\$seasonId: ID!, \$name: String!, \$usesMagicLink: Boolean!, \$password: String!, \$partialPoolSettings: JSON!, \$platform: Platform!, \$application: SapiApplication!) { upsertPool(seasonId: \$seasonId, name: \$name, usesMagicLink: \$usesMagicLink, password: \$password, poolSettings: \$partialPoolSettings, platform: \$platform, application: \$application) { poolCreation: pool { id name password usesMagicLink url inviteUrl seasonId constitution poolType entries(first: 1) { list: edges { bracket: node { id poolId } } } poolSettings { __typename ...APIBracketsPoolSettings } } } }  fragment APIBracketsPoolSettings on PoolSettings { maxEntriesPerUser mainTiebreaker roundBonuses roundModifiers openInvites }"

    const val OPERATION_NAME: String = "CreatePool"
  }
}
