/*
 * Describes one GraphQL query that loads the current user's entries in a pool together with that
 * pool's details and one page of its players, and lets the Apollo runtime run it. The runtime
 * takes the query text, name and id from the companion constants, writes the constructor arguments
 * through the variables adapter, and reads the JSON reply into the nested data classes through the
 * response adapter. Data holds the two top-level results; the remaining classes mirror the
 * selection tree field by field.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PoolStandingsNoEntriesQuery_ResponseAdapter
import com.cydevia.picks.adapter.PoolStandingsNoEntriesQuery_VariablesAdapter
import com.cydevia.picks.fragment.APIPoolHomeEntryFragment
import com.cydevia.picks.selections.PoolStandingsNoEntriesQuerySelections
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType

/**
 * first sets the page size for both the user's entries and the pool's players; after defaults to
 * Optional.Absent, so the variable is left out and the players list starts from its beginning.
 */
data class PoolStandingsNoEntriesQuery(
  val poolId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent
) : Query<PoolStandingsNoEntriesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the whole query object, so the adapter reads poolId, first and after from its
    // properties; withDefaultValues is forwarded unchanged.
    PoolStandingsNoEntriesQuery_VariablesAdapter.serializeVariables(
        writer = writer,
        customScalarAdapters = customScalarAdapters,
        value = this,
        withDefaultValues = withDefaultValues,
    )
  }

  /**
   * obj() wraps the Data response adapter so it reads a JSON object, and each nested class is
   * filled from its matching sub-object.
   */
  override fun adapter(): Adapter<Data> =
      PoolStandingsNoEntriesQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selection tree at a field named "data" of the schema's Query type, using
   * the selections that mirror OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.cydevia.picks.type.Query.type).selections(PoolStandingsNoEntriesQuerySelections.__root).build()

  data class Data(
    val currentUser: CurrentUser,
    val pool: Pool,
  ) : Query.Data

  data class CurrentUser(
    val id: String,
    val preferredEntryName: String?,
    val entries: Entries,
  )

  data class Pool(
    val id: String,
    /**
     * last time any entry was scored
     */
    val lastScoredAt: Double,
    val poolType: PoolType,
    val name: String,
    val password: String?,
    /**
     * Does this pool have magic links enabled?
     */
    val usesMagicLink: Boolean,
    /**
     * How many entries are in this pool?
     */
    val entriesCount: Int,
    /**
     * The id of the parent pool, if this pool is a child pool
     */
    val parentPoolId: String?,
    val inviteAllEmailSent: Boolean,
    /**
     * How many entries in this pool have at least one pick?
     */
    val entriesWithPicksCount: Int,
    val maxEntriesPerUser: Int,
    /**
     * The URL for this pool's page
     */
    val url: String,
    /**
     * The URL for the pool's invite page
     */
    val inviteUrl: String,
    val seasonId: String,
    val poolSettings: PoolSettings,
    /**
     * A paginated connection of the pool's players.
     */
    val players: Players,
  )

  data class Entries(
    val edges: List<Edge>,
  )

  /**
   * __typename is always read; onPoolSettings is filled only when the returned type matches the
   * inline fragment on PoolSettings, and is null otherwise.
   */
  data class PoolSettings(
    val __typename: String,
    val onPoolSettings: OnPoolSettings?,
  )

  /**
   * To fetch the next page, build a new query with after set to pageInfo.endCursor while
   * hasNextPage is true.
   */
  data class Players(
    val pageInfo: PageInfo,
    val edges: List<Edge1>,
  )

  data class Edge(
    val node: Node,
  )

  data class PageInfo(
    /**
     * When paginating forwards, are there more items?
     */
    val hasNextPage: Boolean,
    /**
     * The cursor of the first item in this page.
     */
    val startCursor: String?,
    /**
     * When paginating forwards, the cursor to continue.
     */
    val endCursor: String?,
    /**
     * Identifies the total count of items in the connection.
     */
    val totalCount: Int?,
  )

  /**
   * The entry's fields come from the shared APIPoolHomeEntryFragment, not from fields listed
   * directly here.
   */
  data class Node(
    val __typename: String,
    val aPIPoolHomeEntryFragment: APIPoolHomeEntryFragment,
  )

  data class OnPoolSettings(
    val openInvites: Boolean?,
    val mainTiebreaker: TiebreakerEnumType,
  )

  /**
   * The numeric suffix keeps players' edges and nodes apart from the Edge and Node types used for
   * the user's entries.
   */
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
    val canLeavePool: Boolean,
  )

  data class UserInfo(
    val firstName: String?,
    val lastName: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "0716bf146fe0f2e102e5269b3358a1041b7fbbf94f9322f49bc8477b578403c4"

    const val OPERATION_NAME: String = "PoolStandingsNoEntries"

    // The ${'$'} template writes a literal dollar sign for each variable. The fragment definition
    // is appended after the query because the query body spreads APIPoolHomeEntryFragment.
    val OPERATION_DOCUMENT: String
      get() = "query PoolStandingsNoEntries(${'$'}poolId: ID!, ${'$'}first: Int!, ${'$'}after: ID) { currentUser { id preferredEntryName entries(poolId: ${'$'}poolId, first: ${'$'}first) { edges { node { __typename ...APIPoolHomeEntryFragment } } } } pool(id: ${'$'}poolId) { id lastScoredAt poolType name password usesMagicLink entriesCount parentPoolId inviteAllEmailSent entriesWithPicksCount maxEntriesPerUser url inviteUrl seasonId poolSettings { __typename ... on PoolSettings { openInvites mainTiebreaker } } players(first: ${'$'}first, after: ${'$'}after) { pageInfo { hasNextPage startCursor endCursor totalCount } edges { node { id userId userInfo { firstName lastName } name email isMine canLeavePool } } } } }  fragment APIPoolHomeEntryFragment on Entry { id name isMine fantasyPoints maxPoints correctPicks poolRank member { isManager canLeavePool } championTeam { id abbrev } tiebreakerAnswers { value } maxPicksCount totalPicksCount needsToMakePicks canDeleteEntry }"
  }
}
