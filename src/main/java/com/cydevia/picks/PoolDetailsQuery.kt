/*
 * Wraps one Apollo GraphQL query that reads a pool by poolId. The query text spreads
 * APIPoolDetailsFragment, and that fragment spreads APIBracketsPoolSettings for the pool's
 * settings. The variables adapter writes poolId, and the response adapter fills Data, whose pool
 * holds the fragment's fields.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PoolDetailsQuery_ResponseAdapter
import com.cydevia.picks.adapter.PoolDetailsQuery_VariablesAdapter
import com.cydevia.picks.fragment.APIPoolDetailsFragment
import com.cydevia.picks.selections.PoolDetailsQuerySelections

/**
 * Reads one pool by id with its details and bracket settings.
 */
data class PoolDetailsQuery(
  val poolId: String,
) : Query<PoolDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes poolId as the single request variable; withDefaultValues passes through unchanged.
    PoolDetailsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The response adapter reads the data object into Data, and through it into Pool and the
   * fragment.
   */
  override fun adapter(): Adapter<Data> = PoolDetailsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(
    selections = PoolDetailsQuerySelections.__root
  ).build()

  /**
   * pool is non-null, so a response must carry it.
   */
  data class Data(
    val pool: Pool,
  ) : Query.Data

  /**
   * __typename and the APIPoolDetailsFragment fields are read from the same pool object.
   */
  data class Pool(
    val __typename: String,
    val aPIPoolDetailsFragment: APIPoolDetailsFragment,
  )

  companion object {
    const val OPERATION_ID: String = "c999b59dfd4f253ca5ec252792b305922f63362bf613c66ac779c912f67f0fb3"

    /**
     * The document must carry the definitions of both fragments. APIPoolDetailsFragment uses
     * APIBracketsPoolSettings for poolSettings, so removing either definition leaves a spread with
     * nothing to resolve it. The getter builds the string again on each read.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query PoolDetails(${'$'}poolId: ID!) { pool(id: ${'$'}poolId) { __typename ...APIPoolDetailsFragment } }  fragment APIBracketsPoolSettings on PoolSettings { maxEntriesPerUser mainTiebreaker roundBonusType roundBonuses roundModifiers openInvites }  fragment APIPoolDetailsFragment on Pool { id name usesMagicLink url inviteUrl seasonId constitution parentPoolId currentSeasonPoolId poolType entriesCount poolSettings { __typename ...APIBracketsPoolSettings } }"

    const val OPERATION_NAME: String = "PoolDetails"
  }
}
