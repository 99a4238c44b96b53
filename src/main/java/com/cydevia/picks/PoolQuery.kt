/*
 * Defines a GraphQL query that fetches one pool by ID and reads the ID and name of each of its
 * entries. The `Query` methods give Apollo the operation text, name and ID. Variable writing and
 * response parsing are handed to the generated adapters, and `rootField` describes the selection
 * tree. Parsed results come back as the nested `Data` classes.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PoolQuery_ResponseAdapter
import com.cydevia.picks.adapter.PoolQuery_VariablesAdapter
import com.cydevia.picks.fragment.CommonPlayerSearchName
import com.cydevia.picks.selections.PoolQuerySelections

/**
 * `poolId` is the only variable and fills the non-null `$poolId` ID argument.
 */
data class PoolQuery(
  val poolId: String,
) : Query<PoolQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    PoolQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PoolQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  )
      .selections(PoolQuerySelections.__root)
      .build()

  data class Data(
    val commonPool: CommonPool,
  ) : Query.Data

  /**
   * `__typename` decides which inline-fragment field is filled; both are null for any other pool
   * type.
   */
  data class CommonPool(
    val __typename: String,
    val onFootballSurvivorPool: OnFootballSurvivorPool?,
    val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
  )

  data class OnFootballSurvivorPool(
    val allEntries: List<AllEntry>,
  )

  data class AllEntry(
    val __typename: String,
    val commonPlayerSearchName: CommonPlayerSearchName,
  )

  data class OnFootballPickemManagerPool(
    val allEntries: List<AllEntry1>,
  )

  /**
   * `AllEntry1` has the same shape as `AllEntry` but is a separate type for the pick'em branch.
   */
  data class AllEntry1(
    val __typename: String,
    val commonPlayerSearchName: CommonPlayerSearchName,
  )

  companion object {
    const val OPERATION_ID: String =
        "bc9d2d00ca6714c4d5671dfa4f263ac96526b41af9054edce7c11efa390a984f"

    const val OPERATION_NAME: String = "Pool"

    /**
     * The fields selected here must stay in step with the `Data` classes and
     * `PoolQuerySelections`.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Pool(${'$'}poolId: ID!) { commonPool(id: ${'$'}poolId) { __typename ... on FootballSurvivorPool { allEntries { __typename ...commonPlayerSearchName } } ... on FootballPickemManagerPool { allEntries { __typename ...commonPlayerSearchName } } } }  fragment commonPlayerSearchName on CommonEntry { id name }"
  }
}
