/*
 * Defines a single GraphQL query that loads, in one request, the current user's entries in a pool
 * along with the pool's details, one page of its players and one page of its entries. Apollo
 * identifies the operation through id, document and name, and writes poolId, first and after
 * through the variables adapter. It parses the response through the Data adapter into the nested
 * data classes below. The same first and after values page both the players list and the pool
 * entries list, so the two lists advance together on one cursor.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PoolStandingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.PoolStandingsQuery_VariablesAdapter
import com.cydevia.picks.fragment.APIPoolHomeEntryFragment
import com.cydevia.picks.selections.PoolStandingsQuerySelections
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType

/**
 * poolId and first are required by the document (ID! and Int!). after defaults to Optional.Absent,
 * which Apollo leaves out of the variables, so the first page is fetched.
 */
data class PoolStandingsQuery(
  val poolId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
) : Query<PoolStandingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing is delegated to the variables adapter, so adding a variable here also needs a
    // matching change there and in the document.
    PoolStandingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PoolStandingsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response tree as a field named data of the schema's Query type, with the
   * selections that mirror the nested classes below.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(
    selections = PoolStandingsQuerySelections.__root
  ).build()

  data class Data(
    val currentUser: CurrentUser,
    val pool: Pool,
  ) : Query.Data

  data class CurrentUser(
    val id: String,
    val preferredEntryName: String?,
    val entries: Entries,
  )

  data class Entries(
    val edges: List<Edge>,
  )

  data class Edge(
    val node: Node,
  )

  /**
   * Entry fields are not flattened here; they live in the fragment, which is typed on Entry, and
   * __typename is kept beside it.
   */
  data class Node(
    val __typename: String,
    val aPIPoolHomeEntryFragment: APIPoolHomeEntryFragment,
  )

  data class Pool(
    val id: String,
    val lastScoredAt: Double,
    val poolType: PoolType,
    val name: String,
    val password: String?,
    val usesMagicLink: Boolean,
    val entriesCount: Int,
    val entriesWithPicksCount: Int,
    val parentPoolId: String?,
    val inviteAllEmailSent: Boolean,
    val maxEntriesPerUser: Int,
    val url: String,
    val inviteUrl: String,
    val seasonId: String,
    val poolSettings: PoolSettings,
    val players: Players,
    val entries: Entries1,
  )

  data class PoolSettings(
    val __typename: String,
    val onPoolSettings: OnPoolSettings?,
  )

  /**
   * onPoolSettings is nullable because the inline fragment is only filled when the returned
   * __typename matches PoolSettings.
   */
  data class OnPoolSettings(
    val openInvites: Boolean?,
    val mainTiebreaker: TiebreakerEnumType,
  )

  data class Players(
    val pageInfo: PageInfo,
    val edges: List<Edge1>,
  )

  /**
   * Unlike PageInfo1 for entries, this page info also carries a nullable totalCount.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
    val totalCount: Int?,
  )

  data class Edge1(
    val node: Node1,
  )

  data class Node1(
    val id: String,
    val userId: String,
    val userInfo: UserInfo,
    val name: String,
    val email: String?,
    val isMine: Boolean,
  )

  data class UserInfo(
    val firstName: String?,
    val lastName: String?,
  )

  data class Entries1(
    val pageInfo: PageInfo1,
    val edges: List<Edge2>,
  )

  data class PageInfo1(
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
  )

  /**
   * Only pool entries carry a per-edge cursor; the current user's entries list has none.
   */
  data class Edge2(
    val cursor: String,
    val node: Node2,
  )

  data class Node2(
    val __typename: String,
    val aPIPoolHomeEntryFragment: APIPoolHomeEntryFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "3f204092aa4273d1c570e9e424470b836a81a0dcd8d272a1383b86890d69533f"

    // A getter rather than a const, so the string is built on each access; it ends with the
    // fragment definition that both entry lists spread.
    val OPERATION_DOCUMENT: String
      get() =
        "query PoolStandings(\$poolId: ID!, \$first: Int!, \$after: ID) { currentUser { id preferredEntryName entries(poolId: \$poolId, first: \$first) { edges { node { __typename ...APIPoolHomeEntryFragment } } } } pool(id: \$poolId) { id lastScoredAt poolType name password usesMagicLink entriesCount entriesWithPicksCount parentPoolId inviteAllEmailSent maxEntriesPerUser url inviteUrl seasonId poolSettings { __typename ... on PoolSettings { openInvites mainTiebreaker } } players(first: \$first, after: \$after) { pageInfo { hasNextPage startCursor endCursor totalCount } edges { node { id userId userInfo { firstName lastName } name email isMine } } } entries(first: \$first, after: \$after) { pageInfo { hasNextPage startCursor endCursor } edges { cursor node { __typename ...APIPoolHomeEntryFragment } } } } }  fragment APIPoolHomeEntryFragment on Entry { id name isMine fantasyPoints maxPoints correctPicks poolRank member { isManager canLeavePool } championTeam { id abbrev } tiebreakerAnswers { value } maxPicksCount totalPicksCount needsToMakePicks canDeleteEntry }"

    // Must match the operation name inside OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "PoolStandings"
  }
}
