/*
 * Defines a GraphQL query that reads one pool's players a page at a time, with an optional cursor
 * and search text. The variables adapter writes the constructor values through serializeVariables.
 * The response adapter parses the reply into the nested Data classes, and rootField links that
 * parse to the Query type's selections. The classes mirror the query text.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsGetPoolPlayersQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketsGetPoolPlayersQuery_VariablesAdapter
import com.cydevia.picks.selections.BracketsGetPoolPlayersQuerySelections

/**
 * Absent leaves a variable out of the request, while Optional.Present(null) sends an explicit
 * null. To fetch the next page, pass a prior PageInfo.endCursor as after.
 */
class BracketsGetPoolPlayersQuery(
  val poolId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val searchTerm: Optional<String?> = Optional.Absent,
) : Query<BracketsGetPoolPlayersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // All variable writing is delegated, and withDefaultValues is passed through unchanged.
    BracketsGetPoolPlayersQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      BracketsGetPoolPlayersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(BracketsGetPoolPlayersQuerySelections.__root).build()

  data class Data(
    val commonPool: CommonPool,
  ) : Query.Data

  /**
   * When hasNextPage is true, endCursor is the value to send as after for the following request.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
  )

  data class UserInfo(
    val fullName: String,
    val preferredEntryName: String?,
  )

  data class Node(
    val userId: String,
    val entriesCount: Int,
    val entriesWithPicksCount: Int,
    val userInfo: UserInfo,
    val isMine: Boolean,
  )

  data class Edge(
    val node: Node,
  )

  data class Players(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
  )

  data class OnNcaaBasketballBracketManagerPool(
    val entriesCount: Int,
    val entriesWithPicksCount: Int,
    val membersCount: Int,
    val players: Players,
  )

  /**
   * onNcaaBasketballBracketManagerPool is null when __typename names a pool type other than
   * NcaaBasketballBracketManagerPool, because the fragment then selects nothing.
   */
  data class CommonPool(
    val __typename: String,
    val onNcaaBasketballBracketManagerPool: OnNcaaBasketballBracketManagerPool?,
  )

  companion object {
    const val OPERATION_ID: String =
        "0ada0dad37378b28b91638c057d234b9cd1621b5b1b8f2a793b3daeb12ee7c55"

    const val OPERATION_NAME: String = "BracketsGetPoolPlayers"

    /**
     * The getter builds the string on each read. ${'$'} emits a literal dollar sign, since a bare
     * $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query BracketsGetPoolPlayers(${'$'}poolId: ID!, ${'$'}first: Int!, ${'$'}after: ID, ${'$'}searchTerm: String) { commonPool(id: ${'$'}poolId) { __typename ... on NcaaBasketballBracketManagerPool { entriesCount entriesWithPicksCount membersCount players(first: ${'$'}first, after: ${'$'}after, searchTerm: ${'$'}searchTerm) { pageInfo { hasNextPage startCursor endCursor } edges { node { userId entriesCount entriesWithPicksCount userInfo { fullName preferredEntryName } isMine } } } } } }"
  }
}
