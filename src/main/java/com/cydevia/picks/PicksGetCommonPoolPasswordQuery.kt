/*
 * Describes a GraphQL query that fetches one pool's password and magic-link flag by pool id. The
 * Apollo client sends the document or its id, writes poolId through the variables adapter, then
 * parses the JSON reply with the response adapter into Data, following the selections given by
 * rootField.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PicksGetCommonPoolPasswordQuery_ResponseAdapter
import com.cydevia.picks.adapter.PicksGetCommonPoolPasswordQuery_VariablesAdapter
import com.cydevia.picks.selections.PicksGetCommonPoolPasswordQuerySelections

data class PicksGetCommonPoolPasswordQuery(
  val poolId: String
) : Query<PicksGetCommonPoolPasswordQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes poolId as the $poolId variable that the document declares.
    PicksGetCommonPoolPasswordQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PicksGetCommonPoolPasswordQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
     name = "data",
     type = com.cydevia.picks.type.Query.type
  ).selections(PicksGetCommonPoolPasswordQuerySelections.__root).build()

  data class Data(
    val commonPool: CommonPool
  ) : Query.Data

  /**
   * Each fragment field is filled only when __typename names that fragment's pool type; for any
   * other type it stays null.
   */
  data class CommonPool(
    val __typename: String,
    val id: String,
    val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
    val onFootballSurvivorPool: OnFootballSurvivorPool?
  )

  data class OnFootballPickemManagerPool(
    val id: String,
    val password: String?,
    val usesMagicLink: Boolean
  )

  data class OnFootballSurvivorPool(
    val id: String,
    val password: String?,
    val usesMagicLink: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "980a7e6f5507ac0bd3d33c18e02ea9de4ad1e00378fa063a92c938c565c481fe"

    const val OPERATION_NAME: String = "PicksGetCommonPoolPassword"

    /**
     * A literal dollar sign is inserted with ${'$'} so that Kotlin does not read $poolId as a
     * string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PicksGetCommonPoolPassword(${'$'}poolId: ID!) { commonPool(id: ${'$'}poolId) { __typename id ... on FootballPickemManagerPool { id password usesMagicLink } ... on FootballSurvivorPool { id password usesMagicLink } } }"
  }
}
